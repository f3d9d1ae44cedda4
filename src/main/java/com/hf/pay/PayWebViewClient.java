package com.hf.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {
	private final String orderId;
	final HFPAY_PayWebViewActivity activity;

	PayWebViewClient(HFPAY_PayWebViewActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if ((url.startsWith("tel:")) || (url.startsWith("sms:")) || (url.startsWith("weixin://"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no app can take the scheme, the URL is still consumed, so the page does not
				// load it and no order watch starts.
				return true;
			}

			if (url.startsWith("weixin://")) {
				activity.webView.setVisibility(View.GONE);
				Handler handler = new OrderQueryHandler(this, orderId);
				new Thread(new TopAppWatchTask(this, handler)).start();
			}
			return true;
		}
		return false;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
		// Cancelling means a page with an SSL error is never loaded.
		handler.cancel();
	}

	public void onPageFinished(WebView view, String url) {
		// Switches image loading on after any page finishes, if the activity had it off.
		if (!activity.webView.getSettings().getLoadsImagesAutomatically())
			activity.webView.getSettings().setLoadsImagesAutomatically(true);
		super.onPageFinished(view, url);
	}

	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		// Resends the form data without asking the user.
		resend.sendToTarget();
	}
}
