/*
 * Receives the outcome of push registration run by RegistrationTask.
 */
package com.draroria.poputchik.utils;

public interface RegistrationCallback {

	public void onRegistered(String regId);

	public void onUnregistered();

	public void onRegistrationFailed();
}
