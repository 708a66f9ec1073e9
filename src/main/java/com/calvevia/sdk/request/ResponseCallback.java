/*
 * Empty class, held in the public callback field of each Request.
 */
package com.calvevia.sdk.request;

public class ResponseCallback {
}
