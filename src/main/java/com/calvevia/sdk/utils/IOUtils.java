/*
 * Reads a resource through the context's class loader, either as text or parsed into a JSONObject.
 */
package com.calvevia.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class IOUtils {
    public static String readAssetsText(Context context, String name) throws IOException {
        // The name is a class-loader resource path, so callers pass the full path, as in
        // assets/sh_agreement.json.
        InputStream inputStream = context.getClassLoader().getResourceAsStream(name);
        return CharUtils.inputStream2String(inputStream);
    }

    public static JSONObject readAssetsJson(Context context, String name) {
        try {
            String text = readAssetsText(context, name);
            return new JSONObject(text);
        } catch (Throwable e) {
            // Any failure, including checked IOException or JSONException, leaves here unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
