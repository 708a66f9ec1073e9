// Stand-in for the channel SDK's result listener (the channel's sign-in and billing SDK is not
// rebuilt here).
package com.calvevia.sdk;

import java.util.HashMap;

public interface ChannelSdkListener {
    void onResult(int code, String msg, HashMap<String, Object> map);
}
