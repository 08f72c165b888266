/*
 * Post-processes a loaded DynamicAndReplyResult as an RxJava Action1. parseDynamics walks the
 * result's dynamic-and-reply list and calls parseData on each non-null model. A null NetModel,
 * null result, null or empty list and null elements are skipped without error.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;
import java.util.Iterator;

import rx.functions.Action1;

class DynamicAndReplyParser implements Action1 {
    final DynamicDomain domain;

     DynamicAndReplyParser(DynamicDomain dynamicdomain) {
        this.domain = dynamicdomain;
    }

    @Override
    public void call(Object obj) {
        parseDynamics((NetModel) obj);
    }

    public void parseDynamics(NetModel<DynamicAndReplyResult> netmodel) {
        if (netmodel != null && netmodel.getResult() != null) {
            ArrayList<DynamicAndReplyModel> list = netmodel.getResult().getDynamicAndReplyList();
            if (list != null && list.size() > 0) {
                DynamicAndReplyModel dynamicandreplymodel;
                for (Iterator<DynamicAndReplyModel> iterator = list.iterator(); iterator.hasNext(); ) {
                    dynamicandreplymodel = iterator.next();
                    if (dynamicandreplymodel != null) {
                        // The change happens in place on the list held by the NetModel, so
                        // anything reading that same NetModel afterwards sees the parsed data.
                        dynamicandreplymodel.parseData();
                    }

                }

            }
        }
    }
}
