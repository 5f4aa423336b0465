/*
 * Extension adapter that supports no extra functions. isFunctionSupported returns false for every
 * id, including 1, and callFunction only logs the id and returns an empty string.
 */
package com.quicksdk.apiadapter.hongyou;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

/**
 * 扩展接口
 *
 */
public class ExtendAdapter implements IExtendAdapter {

    /**
     * Copied once when the singleton is built, so it stays empty if that happens before
     * ActivityAdapter.onApplicationInit.
     */
    private String logTag = ActivityAdapter.logTag;
    public static ExtendAdapter getInstance(){
        return AdapterHolder.instance;
    }
    @Override
    public String callFunction(Activity activity, int function) {
        Log.d(logTag, "callFunction:" + function);
        return "";
    }

    /**
     * 判断接口是否支持
     */
    @Override
    public boolean isFunctionSupported(int function) {
        switch(function) {
            case 1:
                return false;

            default:
                return false;
        }
    }

    static class AdapterHolder {
        private AdapterHolder(){}
        static ExtendAdapter instance = new ExtendAdapter();
    }
}
