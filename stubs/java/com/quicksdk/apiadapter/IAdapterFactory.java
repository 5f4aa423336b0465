package com.quicksdk.apiadapter;

/** Stand-in for the host's interface: the factory that the host loads from a channel. */
public interface IAdapterFactory {
	IActivityAdapter adtActivity();

	IUserAdapter adtUser();

	IPayAdapter adtPay();

	ISdkAdapter adtSdk();

	IExtendAdapter adtExtend();
}
