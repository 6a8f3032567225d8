/*
 * When the sliding drawer closes, dismisses the popup menu if it is showing and clears
 * MapActivity.popupMenu, so the next menu-button press builds a new one.
 */
package com.draroria.poputchik.ui;

import it.sephiroth.demo.slider.widget.MultiDirectionSlidingDrawer;

class DrawerCloseListener implements MultiDirectionSlidingDrawer.OnDrawerCloseListener {
	
	final MapActivity activity;
	
	DrawerCloseListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerClosed() {		
		if(activity.popupMenu != null && activity.popupMenu.isShowing()){
            activity.popupMenu.dismiss();
            activity.popupMenu.setContentView(null);
            activity.popupMenu = null;   
		}
	}
}
