/*
 * A single parameterless refresh call, also declared separately by RefreshView.
 */
package com.calbedor.community.data;

public interface Refreshable {
     void refresh();
}
