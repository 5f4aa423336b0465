package com.quicksdk.apiadapter.hongyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.sdk.port.SDKPay;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * Singleton that logs each lifecycle call and forwards it to SDKPay.
 */
public class ActivityAdapter implements IActivityAdapter{
    private Activity activity;

    /**
     * Stays empty until onApplicationInit. ExtendAdapter and PayAdapter copy this value when their
     * singletons are created, so they keep whatever it held at that moment.
     */
    public static String logTag = "";

    private static Context appContext;

    public static ActivityAdapter getInstance(){
        return AdapterHolder.instance;
    }
    @Override
    public void onApplicationInit(Context context) {
        appContext = context;
        logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(logTag, "onApplicationInit");
    }
    /**
     * Valid only between onApplicationInit and onDestroy. Outside that window appContext is null
     * and this throws a NullPointerException.
     */
    public static int getResId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
    @Override
    public void onCreate(Activity activity) {
        final String TAG = "onCreate";
        Log.i(logTag, TAG);
        // Kept for onNewIntent, whose signature carries no activity.
        this.activity = activity;
        SDKPay.getInstance(activity).onCreate();
    }

    @Override
    public void onNewIntent(Intent intent) {
    	final String TAG = "onNewIntent";
        Log.i(logTag, TAG);
    	SDKPay.getInstance(activity).onNewIntent(intent);
    }
    @Override
    public void onRestart(Activity activity) {
    	final String TAG = "onRestart";
        Log.i(logTag, TAG);
    	SDKPay.getInstance(activity).onRestart();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        final String TAG = "onActivityResult";
        Log.i(logTag, TAG);
        SDKPay.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy(Activity activity) {
        final String TAG = "onDestroy";
        Log.i(logTag, TAG);
        // After this, getResId can no longer be called.
        appContext = null;
        SDKPay.getInstance(null).onDestroy();
    }

    @Override
    public void onResume(Activity activity) {
        final String TAG = "onResume";
        Log.i(logTag, TAG);
        SDKPay.getInstance(activity).onResume();
    }

    @Override
    public void onPause(Activity activity) {
        final String TAG = "onPause";
        Log.i(logTag, TAG);
        SDKPay.getInstance(activity).onPause();
    }

    @Override
    public void onStart(Activity activity) {
        final String TAG = "onStart";
        Log.i(logTag, TAG);
        SDKPay.getInstance(activity).onStart();
    }

    @Override
    public void onStop(Activity activity) {
        final String TAG = "onStop";
        Log.i(logTag, TAG);
        SDKPay.getInstance(activity).onStop();
    }

    /**
     * Holder idiom: the instance is created when getInstance is first called, and JVM class
     * initialisation guards it across threads.
     */
    static class AdapterHolder {
        private AdapterHolder(){}
        static ActivityAdapter instance = new ActivityAdapter();
    }
}
