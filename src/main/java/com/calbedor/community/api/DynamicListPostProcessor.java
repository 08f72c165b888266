/*
 * Prepares a searched dynamics list for display. For each non-null item it builds the search
 * spanned content and then runs parseData, changing the models in place and returning nothing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.List;

import rx.functions.Action1;

class DynamicListPostProcessor implements Action1 {
    final CircleApi repository;

    DynamicListPostProcessor(CircleApi repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object t) {
        processDynamics((NetModel<List<DynamicAndReplyModel>>) t);
    }

    public void processDynamics(NetModel<List<DynamicAndReplyModel>> model) {
        // A null model or a null result is left alone, so a failed load passes through untouched
        // to the subscriber's own checks.
        if (model == null || model.getResult() == null) {
            return;
        }

        List<DynamicAndReplyModel> list = model.getResult();
        if (list != null && list.size() > 0) {

            for (DynamicAndReplyModel dynamic : list) {
                if (dynamic == null) {
                    continue;
                }
                dynamic.parseSearchSpannedContent();
                dynamic.parseData();

            }

        }

    }

}
