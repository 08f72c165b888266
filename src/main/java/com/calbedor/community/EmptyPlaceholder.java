/*
 * Declares an empty package-private class with no members.
 */
package com.calbedor.community;

class EmptyPlaceholder {}
