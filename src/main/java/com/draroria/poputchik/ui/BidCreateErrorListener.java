package com.draroria.poputchik.ui;

class BidCreateErrorListener implements com.a.b.t {
	final MakeBidSecondActivity activity;
	
	BidCreateErrorListener(MakeBidSecondActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.b.z volleyError) {
		// Failure only closes the spinner and keeps the screen open.
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
	}
}
