/*
 * Device part of HeaderData; Gson writes its two public fields under their own names.
 */
package com.calvevia.sdk.net.header;

public class DeviceInfo {
    public String platform;
    public AppInfo appInfo;
}
