// Stand-in for the channel SDK's Application base class (the channel SDK is not rebuilt here).
package com.jhchannel;

import android.app.Application;

public class SHSdkApplication extends Application {
}
