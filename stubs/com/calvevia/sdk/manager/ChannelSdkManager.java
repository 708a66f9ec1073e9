// Stand-in for the channel SDK's manager (the channel SDK is not rebuilt here): it keeps the main
// activity that ChannelSdk.initMainActivity hands in.
package com.calvevia.sdk.manager;

import android.app.Activity;

public class ChannelSdkManager {
    private static final ChannelSdkManager instance = new ChannelSdkManager();
    private Activity topContext;

    public static ChannelSdkManager getInstance() {
        return instance;
    }

    public Activity getTopContext() {
        return topContext;
    }

    public void setTopContext(Activity activity) {
        topContext = activity;
    }
}
