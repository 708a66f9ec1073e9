// Stand-in for the channel SDK's entry point (the channel SDK is not rebuilt here): it logs its
// start and keeps the main activity for ChannelSdkManager.
package com.calvevia.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.calvevia.sdk.manager.ChannelSdkManager;

public class ChannelSdk {
    private static final ChannelSdk instance = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return instance;
    }

    public void init(Application application) {
        Log.i(ChannelSdkContext.TAG, "init " + application.getPackageName());
    }

    public void initMainActivity(Activity activity) {
        ChannelSdkManager.getInstance().setTopContext(activity);
        Log.i(ChannelSdkContext.TAG, "initMainActivity " + activity.getLocalClassName());
    }
}
