/*
 * Listener for the TM_Event SDK callback. It logs the result and each extra string, then reports
 * payResult(0) for result 0 and payResult(-1) for any other code; nothing is reported when
 * payCom.listener is null.
 */
package com.hf.pay;

import com.hf.ep.utils.LOG;
import com.tm.pay.event.TM_Event;

final class PayCallbackListener implements TM_Event {
	final HFPAY_PayCom payCom;

	PayCallbackListener(HFPAY_PayCom payCom) {
		this.payCom = payCom;
	}

	public void on_Result(int result, String... extInfo) {
		LOG.v(result + "-----------" + extInfo.toString());
		if (extInfo != null && extInfo.length > 0) {
			for (int i = 0; i < extInfo.length; i++) {
				LOG.v(extInfo[i] + "-----------" + "vvvvvvvvv");
			}
		}
		if (result == 0) {
			if (payCom.listener != null) {
				payCom.listener.payResult(0);
			}
		} else if (payCom.listener != null) {
			payCom.listener.payResult(-1);
		}
	}
}
