package com.hf.pay;

/** Handed to HFPAY_PayCom by the host app: code 0 when the order is paid, -1 when it is not. */
public interface HFPAY_PayListener {

	void payResult(int code);
}
