/*
 * Declares an empty public class with no fields or methods.
 */
package com.calbedor.community.common.utils;

public class CommonUtils {
}
