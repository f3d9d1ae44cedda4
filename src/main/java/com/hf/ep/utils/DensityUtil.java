/*
 * Gives the current display's height and width in pixels, which swap when the screen rotates.
 */
package com.hf.ep.utils;

import android.content.Context;

public class DensityUtil {

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
