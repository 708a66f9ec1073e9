/*
 * Copies the whole stream into memory before decoding, so a UTF-8 character split between two
 * 4096-byte reads still decodes whole.
 */
package com.calvevia.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CharUtils {
    /**
     * Reads the stream to its end and returns its text as UTF-8; the stream is closed afterwards.
     */
    public static String inputStream2String(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            // Runs even when a read throws; an IOException from close then replaces the read's
            // exception.
            inputStream.close();
        }
        return out.toString("UTF-8");
    }
}
