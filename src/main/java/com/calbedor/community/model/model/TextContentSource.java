/*
 * Exposes an item's index along with its title, subtitle and content strings.
 */
package com.calbedor.community.model.model;

public interface TextContentSource {
    int getIndex();
    String getTitle();
    String getSubtitle();
    String getContent();
}
