/*
 * Receives the user's dynamics wrapped in a NetModel with a hasNext flag, beside BaseListView's
 * calls.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;

public interface MyDynamicListView extends BaseListView {


    void setData(NetModel<List<MyDynamicModel>> netModel, boolean hasNext);
}
