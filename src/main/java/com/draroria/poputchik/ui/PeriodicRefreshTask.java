/*
 * Self-repeating refresh: each run reloads the map as an auto-update, then reposts itself on the
 * activity's handler with the same delay. It stops when MapActivity.cancelRefresh removes it.
 */
package com.draroria.poputchik.ui;

import java.util.concurrent.TimeUnit;

class PeriodicRefreshTask implements Runnable {
	
	final MapActivity activity;
	final int delayInMinutes;
	
	PeriodicRefreshTask(MapActivity activity, int delayInMinutes) {
		this.activity = activity;
		this.delayInMinutes = delayInMinutes;
	}
	
	@Override
	public void run() {		
		activity.refreshMap(true);		
		activity.handler.postDelayed(this, TimeUnit.MINUTES.toMillis(delayInMinutes));
	}
}
