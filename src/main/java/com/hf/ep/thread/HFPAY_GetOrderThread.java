/*
 * Builds the order request: after the base thread's run(), it posts DATE_MAPS to the server
 * address plus "/pay/getorder" and logs the full url first.
 */
package com.hf.ep.thread;

import android.os.Handler;

import com.hf.ep.info.HFPAY_CF;
import com.hf.ep.utils.LOG;

import java.util.Map;

public class HFPAY_GetOrderThread extends HFPAY_BaseHttpThread {

	public HFPAY_GetOrderThread(Handler handler, Map maps) {
		super(handler, maps);
	}

	@Override
	public void run() {
		super.run();
		String url = HFPAY_CF.getDATE_MV() + "/pay/getorder";
		LOG.v(DATE_getFullUrl(url, DATE_MAPS));
		DATE_doBaseHttpPost(url);
	}
}
