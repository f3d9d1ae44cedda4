/*
 * Decides whether a cache file can be read or should be refreshed from the network. It returns 1
 * to use the cache, 2 to fetch, or -1 when neither works.
 */
package com.hf.ep.comm;

import android.content.Context;

import com.hf.ep.utils.NetWorkUtil;
import com.hf.ep.utils.TextUtil;

import java.io.File;

public class HFPAY_CacheHelper {
	
	public static int DATE_caCheAvailability(File file, Context context, long wifiTime, long netTime) {
		// 1. 返回有可用的缓存
		// 2. 返回需要从网络上获取
		// -1. 不可用
		String netType = NetWorkUtil.getNetWork(context);
		if (file.exists() && file.isFile()) {
			long fileTime = System.currentTimeMillis() - file.lastModified();
			if (TextUtil.notNull(netType)) {
				if (netType.equals("WIFI")) {
					// A zero limit falls back to 5 minutes on WIFI (10 minutes on other networks
					// below), so a 6-minute-old file on WIFI returns 2.
					if (wifiTime == 0) wifiTime = 300000L;
					if (fileTime > wifiTime) {
						return 2;
					}
					return 1;
				} else {
					if (netTime == 0) netTime = 600000L;
					if (fileTime > netTime) {
						return 2;
					}
					return 1;
				}
			} else {
				return 1;
			}
		} else {
			if (TextUtil.notNull(netType)) {
				
				return 2;
			} else {
				return -1;
			}
		}
	}
}
