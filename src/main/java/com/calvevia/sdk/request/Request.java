/*
 * Base for requests: a subclass turns the given HeaderData into a Response and may signal failure
 * with RequestException.
 */
package com.calvevia.sdk.request;

import com.calvevia.sdk.net.header.HeaderData;
import com.calvevia.sdk.request.impl.Response;

public abstract class Request {
    public ResponseCallback callback;

    public abstract Response execute(HeaderData config) throws RequestException;
}
