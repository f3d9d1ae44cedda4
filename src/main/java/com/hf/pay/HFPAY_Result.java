/*
 * Keeps the value inside resultStatus={...} from a string split on ";". For
 * "resultStatus={9000};memo={}" it keeps "9000", and it stays null when no part matches.
 */
package com.hf.pay;

/** Alipay's result string, such as resultStatus={9000};memo={};result={...}. */
public class HFPAY_Result {

	String resultStatus;

	public HFPAY_Result(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}
}
