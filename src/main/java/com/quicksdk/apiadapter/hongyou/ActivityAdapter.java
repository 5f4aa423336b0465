/*
 * Channel adapter that forwards each host Activity lifecycle event to SDKPay, logging every call,
 * through one shared instance. onApplicationInit must run first: it stores the application context
 * that getResId needs and builds the log tag from the configured channel name. onCreate remembers
 * the activity for onNewIntent, which receives no activity of its own. onDestroy clears the stored
 * context and calls SDKPay with a null activity.
 */
package com.quicksdk.apiadapter.hongyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.sdk.port.SDKPay;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter{
    private Activity activity;

    /**
     * Stays empty until onApplicationInit runs; ExtendAdapter and PayAdapter copy it into their
     * own fields when their singletons are built.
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
     * Looks up a resource by name and type in the app's own package, returning 0 when there is no
     * match; it requires appContext, which is set by onApplicationInit and cleared by onDestroy.
     */
    public static int getResId(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
        // Kept only for onNewIntent, which has no activity parameter.
        this.activity = activity;
        SDKPay.getInstance(activity).onCreate();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
    	SDKPay.getInstance(activity).onNewIntent(intent);
    }
    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
    	SDKPay.getInstance(activity).onRestart();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        Log.i(logTag, "onActivityResult");
        SDKPay.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        // After this, getResId can no longer resolve resources until onApplicationInit runs again.
        appContext = null;
        SDKPay.getInstance(null).onDestroy();
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(logTag, "onResume");
        SDKPay.getInstance(activity).onResume();
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
        SDKPay.getInstance(activity).onPause();
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(logTag, "onStart");
        SDKPay.getInstance(activity).onStart();
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");
        SDKPay.getInstance(activity).onStop();
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once even under concurrent calls.
     */
    static class AdapterHolder {
        private AdapterHolder(){}
        static ActivityAdapter instance = new ActivityAdapter();
    }
}
