package com.calbedor.community.publish.view;

/**
 * Told by ItemMoveCallback while a card is dragged, so the list follows the shown order.
 */
public interface ProgressView {
    void onProgressChanged(int fromPos, int toPos);
}
