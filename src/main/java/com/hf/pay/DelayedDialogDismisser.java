/*
 * PayResultHandler posts this with a 2000 ms delay for channel "4"; it dismisses the dialog only
 * if the activity still exists and the dialog is non-null.
 */
package com.hf.pay;

import com.hf.ep.utils.ActivityUtil;

final class DelayedDialogDismisser implements Runnable {
	final PayResultHandler handler;

	DelayedDialogDismisser(PayResultHandler handler) {
		this.handler = handler;
	}
	
	public void run() {
		if (ActivityUtil.exists(handler.payCom.activity) && handler.payCom.progressDialog != null) {
			handler.payCom.progressDialog.dismiss();
		}
	}
}
