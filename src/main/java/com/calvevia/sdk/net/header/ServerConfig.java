/*
 * Empty class, written by Gson as {} for HeaderData's serverConfig.
 */
package com.calvevia.sdk.net.header;

public class ServerConfig {
}
