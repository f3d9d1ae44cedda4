/*
 * Checks that a string has text beyond whitespace.
 */
package com.hf.ep.utils;

public class TextUtil {

	public static boolean notNull(String str) {
		// False for null, "" and "  "; true for " a ".
		return str != null && str.trim().length() > 0;
	}
}
