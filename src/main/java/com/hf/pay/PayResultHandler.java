/*
 * Handles the gateway reply to an order request for HFPAY_PayCom. A DATE_POSTSUCCESS message
 * carries a JSON string; when its resultCode is "200", orderChannel decides how the resultInfo
 * payload is paid. Each channel either dismisses the progress dialog at once, schedules
 * DelayedDialogDismisser, or starts a poll task that waits on HFPAY_PLOADOK. It then hands the
 * payload to the matching HFPAY_PayCom.access$ method. Any other code, a parse error or any other
 * message type reports -1 to the listener and closes the dialog.
 */
package com.hf.pay;

import android.os.Handler;
import android.os.Message;

import com.hf.ep.thread.HFPAY_BaseHttpThread;
import com.hf.ep.utils.ActivityUtil;
import com.hf.ep.utils.LOG;

import org.json.JSONObject;

final class PayResultHandler extends Handler {
	final HFPAY_PayCom payCom;

	PayResultHandler(HFPAY_PayCom payCom) {
		this.payCom = payCom;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HFPAY_BaseHttpThread.DATE_POSTSUCCESS:
				String gatewayResult = (String) msg.obj;
			    LOG.v(gatewayResult);
				try {
					// A missing key or a non-JSON obj throws here or in getString, and the catch
					// below turns it into a -1 result.
					JSONObject data = new JSONObject(gatewayResult);
					String resultCode = data.getString("resultCode");
					if (resultCode.equals("200")) {
						String orderChannel = data.getString("orderChannel");
						String payEntity = data.getString("resultInfo");
						
						// Channels are matched as exact strings, so "01" or an unlisted value such
						// as "9" falls through every branch: no listener call is made and the
						// dialog is left as it is.
						if (orderChannel.equals("1")) {
							HFPAY_PayCom.access$000(payCom, payEntity);
						} else if (orderChannel.equals("2")) {
							// The poll thread starts before the payload is handed over, so the
							// dialog stays up until HFPAY_PLOADOK is set or the dialog is hidden.
							new Thread(new ChannelTwoPollTask(this)).start();
							HFPAY_PayCom.access$300(payCom, payEntity);
						} else if (orderChannel.equals("3")) {
							if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
								payCom.progressDialog.dismiss();
							}
							// Channels "3", "7", "8" and "11" share this path: dismiss the dialog
							// now and pass the channel string along with the payload to
							// access$400.
							HFPAY_PayCom.access$400(payCom, payEntity, orderChannel);
						} else if (orderChannel.equals("4")) {
							// Channel "4" ignores payEntity; the dialog closes 2000 ms later on
							// payCom.handler's thread, not right away.
							payCom.handler.postDelayed(new DelayedDialogDismisser(this), 2000L);
							HFPAY_PayCom.access$600();
						} else if (orderChannel.equals("5")) {
							new Thread(new ChannelFivePollTask(this)).start();
							HFPAY_PayCom.access$700(payCom, payEntity);
						} else if (orderChannel.equals("6")) {
							new Thread(new ChannelSixPollTask(this)).start();
							HFPAY_PayCom.access$800(payCom, payEntity);
						} else if (orderChannel.equals("7")) {
							if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
								payCom.progressDialog.dismiss();
							}
							HFPAY_PayCom.access$400(payCom, payEntity, orderChannel);
						} else if (orderChannel.equals("8")) {
							if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
								payCom.progressDialog.dismiss();
							}
							HFPAY_PayCom.access$400(payCom, payEntity, orderChannel);
						} else if (orderChannel.equals("11")) {
							if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
								payCom.progressDialog.dismiss();
							}
							HFPAY_PayCom.access$400(payCom, payEntity, orderChannel);
						} else if (orderChannel.equals("21")) {
							new Thread(new ChannelTwentyOnePollTask(this)).start();
							HFPAY_PayCom.access$900(payCom, payEntity);
						} else if (orderChannel.equals("22")) {
							new Thread(new ChannelTwentyTwoPollTask(this)).start();
							// Like channel "4", channel "22" calls its method without the payload.
							HFPAY_PayCom.access$1000();
						} else if (orderChannel.equals("24")) {
							new Thread(new ChannelTwentyFourPollTask(this)).start();
							HFPAY_PayCom.access$1100(payCom, payEntity);
						}
					} else {
						// A resultCode other than "200", for example "500", is a failure: the
						// listener gets -1 first, then the dialog is closed.
						if (payCom.listener != null) {
							payCom.listener.payResult(-1);
						}
						if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
							payCom.progressDialog.dismiss();
						}
					}
				} catch (Exception e) {
					if (payCom.listener != null) {
						payCom.listener.payResult(-1);
					}
					if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
						payCom.progressDialog.dismiss();
					}
					e.printStackTrace();
				}
			break;
		// Any message type other than DATE_POSTSUCCESS is treated the same as a failed reply.
		default:
			if (payCom.listener != null) {
				payCom.listener.payResult(-1);
			}
			if (ActivityUtil.exists(payCom.activity) && payCom.progressDialog != null) {
				payCom.progressDialog.dismiss();
			}
			break;
		}
	}
}
