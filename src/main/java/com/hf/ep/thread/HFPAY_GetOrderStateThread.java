/*
 * Polls the order-status endpoint until the server answers "1", a request fails, or four tries
 * have run, then reports once through the handler.
 */
package com.hf.ep.thread;

import android.os.Handler;

import com.hf.ep.info.HFPAY_CF;
import com.hf.ep.utils.HttpConnent;
import com.hf.ep.utils.LOG;

import java.util.Map;

public class HFPAY_GetOrderStateThread extends HFPAY_BaseHttpThread {

	public HFPAY_GetOrderStateThread(Handler handler, Map maps) {
		super(handler, maps);
	}
	
	@Override
	public void run() {
		super.run();
		// An orderId in the parameters selects the per-order endpoint; otherwise the status is
		// queried by device.
		String url = HFPAY_CF.getDATE_MV()+ "/pay/getorderstatusbydeviceNum";
		if (DATE_MAPS.containsKey("orderId")) {
			url = HFPAY_CF.getDATE_MV()+ "/pay/getorderstatus";
		}
		LOG.v(DATE_getFullUrl(url, DATE_MAPS));
		int count = 0;
		while (true) {
			count ++;
			LOG.v("第"+count+"次查询");
			String state = HttpConnent.doHttpPost(url, DATE_getPostParams(DATE_MAPS), 0);
			if (state == null) {
				DATE_HANDLER.sendEmptyMessage(DATE_POSTFAIL);
				break;
			} else {
				if (state.equals("1")) {
					DATE_MSG.what = DATE_POSTSUCCESS;
					DATE_MSG.obj = state;
					DATE_HANDLER.sendMessage(DATE_MSG);
					break;
				} else {
					// After the fourth answer other than "1", the last state is still sent as
					// DATE_POSTSUCCESS, so the receiver must check obj. The waits between tries
					// grow as 1 s, 2 s, then 3 s.
					if (count > 3) {
						DATE_MSG.what = DATE_POSTSUCCESS;
						DATE_MSG.obj = state;
						DATE_HANDLER.sendMessage(DATE_MSG);
						break;
					}
					try {
						Thread.sleep(count * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
