/*
 * Produces a request header string by sending one shared HeaderData through a DefaultRequest and
 * returning the response's string form. The HeaderData holds device info marked as Android, its
 * app info and a server config. The static config objects are built lazily by initConfig on the
 * first buildHeader call. Both methods synchronize on the class, so set-up and request building
 * never interleave.
 */
package com.calvevia.sdk.net.header;

import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.request.Request;
import com.calvevia.sdk.request.RequestException;
import com.calvevia.sdk.request.ResponseCallback;
import com.calvevia.sdk.request.impl.DefaultRequest;
import com.calvevia.sdk.request.impl.Response;

public final class HeaderHelper {
    private static HeaderData requestConfig;
    private static DeviceInfo deviceInfo;
    private static AppInfo appInfo;
    private static String cachedHeader;

    public static synchronized void initConfig() {
        requestConfig = new HeaderData();
        deviceInfo = new DeviceInfo();
        appInfo = new AppInfo();
        deviceInfo.platform = "Android";
        deviceInfo.appInfo = appInfo;
        requestConfig.deviceInfo = deviceInfo;
        requestConfig.serverConfig = new ServerConfig();
    }

    public static synchronized String buildHeader() {
        // A non-null, non-empty cachedHeader is returned at once without sending a request; an
        // empty string is handled like null.
        if (cachedHeader != null && !cachedHeader.equals("")) {
            Logger.dev().i("header" + cachedHeader);
            return cachedHeader;
        }
        Request request = new DefaultRequest();
        request.callback = new ResponseCallback();
        Response response = null;
        try {
            // initConfig has to run before any requestConfig field is touched below, since the
            // serverConfig assignment would otherwise throw a NullPointerException.
            if (requestConfig == null) {
                initConfig();
            }

            // Replace the server config once a context is available
            if (ChannelSdkManager.getInstance().getTopContext() != null) {
                requestConfig.serverConfig = new ServerConfig();
            }

            response = request.execute(requestConfig);
        } catch (RequestException e) {
            e.printStackTrace();
        }

        // A failed request gives the empty header, which counts as absent.
        String headerString = response != null ? response.toString() : "";
        Logger.dev().i("header" + headerString);
        return headerString;
    }
}
