/*
 * Adds nothing to ResponseCallback; receives the raw answers of asynchronous sends.
 */
package com.calbedor.community.common.net.http;

public interface HttpCallback extends ResponseCallback {
}
