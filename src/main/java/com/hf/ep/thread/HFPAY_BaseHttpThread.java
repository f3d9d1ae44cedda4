/*
 * Base Runnable for HTTP requests that post the DATE_MAPS parameters and report back through a
 * Handler. Subclasses override run and call DATE_doBaseHttpPost for a direct post, or
 * DATE_doCachePost to read a local cache file when HFPAY_CacheHelper allows it. Results arrive as
 * message DATE_POSTSUCCESS (1) with the response text in obj, or as DATE_POSTFAIL (-1) with no
 * payload.
 */
package com.hf.ep.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hf.ep.comm.HFPAY_CacheHelper;
import com.hf.ep.utils.FileUtil;
import com.hf.ep.utils.HttpConnent;
import com.hf.ep.utils.MyHashMap;
import com.hf.ep.utils.TextUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class HFPAY_BaseHttpThread implements Runnable {

	/**
	 * Shared by this object's sends. Android refuses to enqueue a Message that is still in use, so
	 * only one send per thread object should go through it.
	 */
	protected Message DATE_MSG = new Message();
	protected Map	  DATE_MAPS;
	protected String DATE_VALUE = null;
	protected String DATE_URL;
	protected Handler DATE_HANDLER;
	protected Context context;
	
	public static final int DATE_POSTSUCCESS = 1;
	public static final int DATE_POSTFAIL = -1;
	
	public HFPAY_BaseHttpThread(Context context, Handler handler, Map maps) {
		DATE_HANDLER = handler;
		this.context = context;
		// A null map is replaced by an empty one, so DATE_getPostParams and subclasses can read
		// DATE_MAPS without null checks.
		if (maps == null) maps = new MyHashMap();
		DATE_MAPS = maps;
	}
	
	public HFPAY_BaseHttpThread(Handler handler, Map maps) {
		DATE_HANDLER = handler;
		if (maps == null) maps = new MyHashMap();
		DATE_MAPS = maps;
	}
	
	/**
	 * This is the only constructor that sets DATE_URL; the others leave it null, and subclasses
	 * build their own URL.
	 */
	public HFPAY_BaseHttpThread(String url, Handler handler, Map maps) {
		DATE_URL = url;
		DATE_HANDLER = handler;
		if (maps == null) maps = new MyHashMap();
		DATE_MAPS = maps;
	}
	
	public HFPAY_BaseHttpThread(Handler handler, Map maps, Object obj) {
		DATE_HANDLER = handler;
		if (maps == null) maps = new MyHashMap();
		DATE_MAPS = maps;
	}
	
	@Override
	public void run() {
		
	}
	
	/**
	 * Posts synchronously on the calling thread and stores the reply in DATE_VALUE. If a handler
	 * is set, a null reply is reported as DATE_POSTFAIL and anything else, even an empty string,
	 * as DATE_POSTSUCCESS.
	 */
	protected String DATE_doBaseHttpPost(String url) {
		DATE_VALUE = HttpConnent.doHttpPost(url, DATE_getPostParams(DATE_MAPS), 0);
		if (DATE_HANDLER != null) {
			if (DATE_VALUE == null) {
				DATE_HANDLER.sendEmptyMessage(DATE_POSTFAIL);
			} else {
				DATE_MSG.what = DATE_POSTSUCCESS;
				DATE_MSG.obj = DATE_VALUE;
				DATE_HANDLER.sendMessage(DATE_MSG);
			}
		}
		return DATE_VALUE;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String DATE_getFullUrl(String url, Map params) {
		if (!url.endsWith("?")) {
			url = url + "?";
		}
		StringBuilder sb = new StringBuilder(url);
		if (params != null) {
			for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
				String key = (String)entry.getKey();
				String value = (String)entry.getValue();
				if(value == null) value = "";
				sb.append(key+"="+value+"&");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Converts each map entry into a name-value pair for the POST body, sending null values as
	 * empty strings. Iteration order follows the map.
	 */
	public static List DATE_getPostParams(Map params) {
		List paramList = new ArrayList();

		if (params != null) {
			for (@SuppressWarnings("rawtypes") Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if (value == null)
					value = "";
				paramList.add(new BasicNameValuePair(key, value));
			}
		}
		return paramList;
	}
	
	/**
	 * The cache file lives in the app's private files directory. Age limits are passed as 0 so the
	 * defaults in HFPAY_CacheHelper apply. Case 1 reads the file, case 2 posts and rewrites the
	 * file only when the reply is non-empty, and -1 skips both.
	 */
	protected void DATE_doCachePost(Context context, String url, String cacheFileName) {
		int availability = HFPAY_CacheHelper.DATE_caCheAvailability(new File(context.getFilesDir(), cacheFileName), context, 0, 0);
		String value = null;
		switch (availability) {
		case 1:
			value = FileUtil.readDateFile(cacheFileName, context);
			break;
		case 2:
			value = HttpConnent.doHttpPost(url, DATE_getPostParams(DATE_MAPS), 0);
			if (TextUtil.notNull(value)) {
				try {
					FileUtil.writeDateFile(cacheFileName, value.getBytes("utf-8"), context);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Unlike DATE_doBaseHttpPost, an empty result counts as failure here, and a fresh Message
		// is created for each send.
		if (DATE_HANDLER != null) {
			if (availability == 1 || availability == 2) {
				if (TextUtil.notNull(value)) {
					Message msg = new Message();
					msg.what = DATE_POSTSUCCESS;
					msg.obj = value;
					DATE_HANDLER.sendMessage(msg);
				} else {
					DATE_HANDLER.sendEmptyMessage(DATE_POSTFAIL);
				}
			} else {
				DATE_HANDLER.sendEmptyMessage(DATE_POSTFAIL);
			}
		}
	}
}
