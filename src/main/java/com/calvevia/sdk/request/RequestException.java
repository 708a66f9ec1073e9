/*
 * Checked exception without fields, declared by Request.execute for a failed request.
 */
package com.calvevia.sdk.request;

public class RequestException extends Exception {
}
