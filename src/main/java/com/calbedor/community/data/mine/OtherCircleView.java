/*
 * Receives a list of OtherCircleModel, beside BaseListView's error and load state calls.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.OtherCircleModel;

import java.util.List;

public interface OtherCircleView extends BaseListView {
    void setData(List<OtherCircleModel> list);
}
