package com.hf.pay;

import android.os.Handler;

import com.hf.ep.utils.ActivityUtil;
import com.hf.ep.utils.LOG;

final class TopAppWatchTask implements Runnable {
	private final Handler handler;
	final PayWebViewClient client;

	TopAppWatchTask(PayWebViewClient client, Handler handler) {
		this.client = client;
		this.handler = handler;
	}

	public void run() {
		boolean isTop;
		String topPackageName;

		// Wait until WeChat has come to the front or this app has left it
		for (int i = 0; i < 40; i++) {
			topPackageName = ActivityUtil.getTopPackageName(client.activity);
			isTop = ActivityUtil.isTop(client.activity, null);
			LOG.v("package" + topPackageName);
			LOG.v("isTop" + isTop);
			if ((topPackageName.equals("com.tencent.mm")) || !isTop) {
				break;
			}
			try { 
				Thread.sleep(500L); 
				} catch (InterruptedException e) {
					e.printStackTrace(); 
				}
		}

		// Wait until this app is back in front, then query the order state
		for (int i = 0; i < 9999; i++) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			topPackageName = ActivityUtil.getTopPackageName(client.activity);
			isTop = ActivityUtil.isTop(client.activity, null);
			LOG.v("package" + topPackageName);
			LOG.v("isTop" + isTop);
			LOG.v("正在等待支付" + topPackageName);
			if ((topPackageName.equals(client.activity.getPackageName())) || (isTop)) {
				handler.sendEmptyMessage(1);
				break;
			}
		}
	}
}
