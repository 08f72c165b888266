/*
 * Declares an empty package-private class with no members.
 */
package com.calbedor.community.view;

class PostButtonHelper {
}
