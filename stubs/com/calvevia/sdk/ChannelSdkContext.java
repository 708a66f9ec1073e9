// Stand-in for the channel SDK's activity hooks (the channel SDK is not rebuilt here): it keeps the
// result listener, through which SdkFunction reports, and logs each lifecycle and input call under
// the tag "ChannelSdk".
package com.calvevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import java.util.HashMap;

public class ChannelSdkContext {
    public static final String TAG = "ChannelSdk";
    private static ChannelSdkListener listener;

    public static void init(Activity activity, ChannelSdkListener sdkListener) {
        listener = sdkListener;
        Log.i(TAG, "init listener");
    }

    /**
     * The channel reports each result to the game's listener through here.
     */
    public static void report(int code, String msg, HashMap<String, Object> map) {
        Log.i(TAG, "result " + code + " " + msg);
        listener.onResult(code, msg, map);
    }

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public static void onRequestPermissionsResult(Activity a, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }

    public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Activity a, Intent intent) {
        log("onNewIntent " + intent);
    }

    public static void startActivityForResult(Activity a, Intent intent, int requestCode) {
        log("startActivityForResult " + intent + " " + requestCode);
    }

    public static void startActivityForResult(Activity a, Intent intent, int requestCode, Bundle options) {
        log("startActivityForResult " + intent + " " + requestCode);
    }

    public static void startActivity(Activity a, Intent intent) {
        log("startActivity " + intent);
    }

    public static void startActivity(Activity a, Intent intent, Bundle options) {
        log("startActivity " + intent);
    }

    public static void dispatchTouchEvent(Activity a, MotionEvent ev) {
        log("dispatchTouchEvent " + ev.getAction());
    }

    public static void onRestart(Activity a) {
        log("onRestart");
    }

    public static void onStart(Activity a) {
        log("onStart");
    }

    public static void onDestroy(Activity a) {
        log("onDestroy");
    }

    public static void onPause(Activity a) {
        log("onPause");
    }

    public static void onResume(Activity a) {
        log("onResume");
    }

    public static void onStop(Activity a) {
        log("onStop");
    }

    public static void onConfigurationChanged(Activity a, Configuration newConfig) {
        log("onConfigurationChanged " + newConfig.orientation);
    }

    public static void onWindowFocusChanged(Activity a, boolean hasFocus) {
        log("onWindowFocusChanged " + hasFocus);
    }
}
