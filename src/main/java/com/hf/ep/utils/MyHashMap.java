/*
 * Names a String-to-String HashMap, used for request parameters, where null values are allowed.
 */
package com.hf.ep.utils;

import java.util.HashMap;

@SuppressWarnings("serial")
public class MyHashMap extends HashMap<String, String> {
}
