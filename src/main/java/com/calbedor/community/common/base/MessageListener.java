/*
 * Lets a component show a short toast message to the user.
 */
package com.calbedor.community.common.base;

public interface MessageListener {


    void showToast(String message);
}
