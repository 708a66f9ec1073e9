/*
 * Answers with the Gson JSON text of the given HeaderData; its execute drops the throws clause, so
 * it never raises RequestException.
 */
package com.calvevia.sdk.request.impl;

import com.calvevia.sdk.net.header.HeaderData;
import com.calvevia.sdk.request.Request;
import com.google.gson.Gson;

/**
 * Executes a header config into its JSON text.
 */
public class DefaultRequest extends Request {
    @Override
    public Response execute(HeaderData config) {
        return new Response(new Gson().toJson(config));
    }
}
