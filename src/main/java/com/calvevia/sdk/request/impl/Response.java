/*
 * Immutable holder of a response body, which toString() returns unchanged.
 */
package com.calvevia.sdk.request.impl;

public class Response {
    private final String body;

    public Response(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return body;
    }
}
