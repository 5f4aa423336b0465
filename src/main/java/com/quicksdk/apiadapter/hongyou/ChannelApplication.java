/*
 * Application class that takes all its startup behaviour from HYApplication unchanged.
 */
package com.quicksdk.apiadapter.hongyou;

import com.android.sdk.port.HYApplication;

public class ChannelApplication extends HYApplication{
}
