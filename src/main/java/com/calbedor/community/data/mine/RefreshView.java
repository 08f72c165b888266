/*
 * A single refresh call that cannot stand in for Refreshable, which declares the same method.
 */
package com.calbedor.community.data.mine;

public interface RefreshView {
    void refresh();
}
