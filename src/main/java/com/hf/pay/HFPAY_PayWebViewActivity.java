/*
 * Shows the web pay page in a full-screen WebView with automatic image loading off. Its client
 * gets the order id, so it can act on the page's navigations for that order.
 */
package com.hf.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

/** The web pay page: loads the page url of its intent for the order orderId. */
public class HFPAY_PayWebViewActivity extends Activity {

	public static final String EXTRA_URL = "url";
	public static final String EXTRA_ORDER_ID = "orderId";

	WebView webView;
	ProgressDialog progressDialog;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the client, which receives this activity.
		handler = new PayWebViewHandler(this);
		webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setLoadsImagesAutomatically(false);
		// The client is set before loadUrl so that it also sees the first load and every link
		// after it.
		webView.setWebViewClient(new PayWebViewClient(this, getIntent().getStringExtra(EXTRA_ORDER_ID)));
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
