/*
 * Reads and writes whole data files by name in the app's private files folder, folding any IO
 * failure into a null or false result.
 */
package com.hf.ep.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Data files under context.getFilesDir(). */
public class FileUtil {

	/** The file's text, or null when it can't be read. */
	public static String readDateFile(String fileName, Context context) {
		try {
			// A missing file ends here as an IOException, so callers get null instead of an empty
			// string.
			return new String(Files.readAllBytes(new File(context.getFilesDir(), fileName).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean writeDateFile(String fileName, byte[] data, Context context) {
		// Opening the stream truncates any older content, and try-with-resources closes it on both
		// paths.
		try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
