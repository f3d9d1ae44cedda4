/*
 * Gathers device, network, screen and app-version details into a string map, and resolves resource
 * ids by name at runtime. Each method is a static lookup on the given Context, with no shared
 * state.
 */
package com.hf.ep.comm;

import android.content.Context;

import com.hf.ep.utils.DensityUtil;
import com.hf.ep.utils.MyHashMap;
import com.hf.ep.utils.NetWorkUtil;
import com.hf.ep.utils.PhoneUtil;
import com.hf.ep.utils.VersionUtil;

import java.util.Map;

public class HFPAY_App {
	
	/**
	 * Looks up a resource id from its name and type (for example "layout") in the calling app's
	 * own package. Android returns 0 when no such resource exists.
	 */
	public static int DATE_getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
	public static Map DATE_getBaseInfo(Context context) {
		MyHashMap maps = new MyHashMap();
		maps.put("osVersion", PhoneUtil.getAndroidVersion());
		maps.put("imei", PhoneUtil.getIMEI(context));
		maps.put("deviceNo", PhoneUtil.getOnlyPhoneId(context));
		maps.put("androidId", PhoneUtil.getDeviceId(context));
		// Screen sizes and the version code are ints, so they are turned into strings, keeping
		// every value in the map a String.
		maps.put("screenh", DensityUtil.getScreenHeight(context)+"");
		maps.put("screenw", DensityUtil.getScreenWidth(context)+"");
		maps.put("deviceManufacturer", PhoneUtil.getMobileManufacturer());
		maps.put("deviceType", PhoneUtil.getDeviceType());
		maps.put("netConnectionType", NetWorkUtil.getNetWork(context));
		maps.put("imsi", PhoneUtil.getIMSI(context));
		maps.put("osName", PhoneUtil.getOsName(context));
		maps.put("packageName", context.getPackageName());
		maps.put("channelId", "sdk");
		maps.put("appVersionName", VersionUtil.getVerName(context));
		maps.put("appVersionCode", VersionUtil.getVerCode(context)+"");
		return maps;
	}
}
