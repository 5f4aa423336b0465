package com.fentenix.interfaces.callback;

/**
 * Stand-in for the FenteNix pay SDK, which is not to be had: the pay result. Code 0 is paid,
 * with the signed result in signvalue; 2 is cancelled.
 */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
