/*
 * Gives the external storage path and creates folders under it as needed.
 */
package com.hf.ep.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtil {

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean createFolder(String path) {
		File folder = new File(path);
		// True when the folder already exists or mkdirs makes it; false when the path is a plain
		// file or creation fails.
		return folder.isDirectory() || folder.mkdirs();
	}
}
