/*
 * Empty marker posted on EventBus when a push message arrives.
 */
package com.draroria.poputchik.utils;

public class MessageEvent {
	 
}
