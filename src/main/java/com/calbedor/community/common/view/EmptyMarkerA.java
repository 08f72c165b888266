/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package com.calbedor.community.common.view;

class EmptyMarkerA {
}
