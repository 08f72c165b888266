/*
 * Empty package-private class with no members or behaviour.
 */
package com.calbedor.community.adapter;

class EmptyPlaceholder {
}
