/*
 * Polls every 500 ms until the static HFPAY_PayCom.HFPAY_PLOADOK flag is set, then dismisses
 * payCom's progress dialog and clears the flag. It also stops once the activity is gone or the
 * dialog is null or hidden; in that case it leaves the flag as it is.
 */
package com.hf.pay;

import com.hf.ep.utils.ActivityUtil;

final class ChannelFivePollTask implements Runnable {
	ChannelFivePollTask(PayResultHandler handler) {
		this.handler = handler;
	}
	
	final PayResultHandler handler;

	@Override
	public void run() {
		while (true) {
			try {
				if (ActivityUtil.exists(handler.payCom.activity) && handler.payCom.progressDialog != null && HFPAY_PayCom.HFPAY_PLOADOK) {
					handler.payCom.progressDialog.dismiss();
					HFPAY_PayCom.HFPAY_PLOADOK = false;
					break;
				}
				if (!ActivityUtil.exists(handler.payCom.activity) || handler.payCom.progressDialog == null || !handler.payCom.progressDialog.isShowing()) {
					break;
				}
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				// An interrupt ends the poll, while any other exception is logged and the loop
				// goes on to its next pass.
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
