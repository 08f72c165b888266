/*
 * Callbacks for the start and end of editing a publish item.
 */
package com.calbedor.community.adapter.holder;

public interface PublishItemListener {
    void onEditStart();

    void onEditEnd();
}
