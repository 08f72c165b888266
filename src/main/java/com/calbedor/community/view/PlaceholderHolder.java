package com.calbedor.community.view;

/**
 * Has no fields or methods, so an instance carries no data.
 */
class PlaceholderHolder {
}
