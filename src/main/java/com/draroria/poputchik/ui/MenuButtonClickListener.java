/*
 * Toggles the popup menu from the menu button. A showing menu is dismissed and dropped by nulling
 * MapActivity.popupMenu; otherwise a new one is built under the button. A menu that exists but is
 * already hidden counts as closed.
 */
package com.draroria.poputchik.ui;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
	
	final MapActivity activity;
	
	MenuButtonClickListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.popupMenu != null && activity.popupMenu.isShowing()){
			activity.popupMenu.dismiss();
			activity.popupMenu.setContentView(null);
			activity.popupMenu = null;	
		}
		else {
			activity.showPopupMenu(v);
		}	
	}
}
