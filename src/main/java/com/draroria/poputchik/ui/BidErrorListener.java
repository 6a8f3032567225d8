package com.draroria.poputchik.ui;

class BidErrorListener implements com.a.b.t {

	final MakeBidSecondActivity activity;
	
	BidErrorListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * On failure only the spinner closes, and the screen stays open.
	 */
	@Override
	public void a(com.a.b.z error) {
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
	}

}
