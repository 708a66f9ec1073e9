/*
 * Application subclass that runs the parent's setup first and then initializes the channel SDK
 * with the application object.
 */
package com.game.m8damingxiakeyinghe1;

import com.jhchannel.SHSdkApplication;
import com.calvevia.sdk.ChannelSdk;

public class MyApplication extends SHSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ChannelSdk.getInstance().init(this);
    }

}
