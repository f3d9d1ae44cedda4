/* STAND-IN for the TM pay SDK's result callback (see com.tm.pay.TM_Pay). */
package com.tm.pay.event;

public interface TM_Event {

	void on_Result(int result, String... extInfo);
}
