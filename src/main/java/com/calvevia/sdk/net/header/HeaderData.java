/*
 * Root of the header tree that DefaultRequest turns into JSON text with Gson.
 */
package com.calvevia.sdk.net.header;

public class HeaderData {
    public DeviceInfo deviceInfo;
    public ServerConfig serverConfig;
}
