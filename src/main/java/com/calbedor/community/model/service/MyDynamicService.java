/*
 * Blocking fetches of dynamic lists: each builds one request and runs it through
 * ApiClient.executeRaw. The caller gets the parsed envelope with no returncode check and must test
 * it itself.
 */
package com.calbedor.community.model.service;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyDynamicModel;
import com.calbedor.community.model.request.MyDynamicListRequest;
import com.calbedor.community.model.request.NotifyListRequest;

import java.io.IOException;
import java.util.List;

public class MyDynamicService {

    public NetModel<List<MyDynamicModel>> getMyDynamics(int offset, int offsetId, int num) throws IOException {
        MyDynamicListRequest request = new MyDynamicListRequest(offset, offsetId, num);

        NetModel<List<MyDynamicModel>> netModel = ApiClient.getInstance().executeRaw(request);

        return netModel;
    }

    public NetModel<List<MyDynamicModel>> getMyDynamicsByUser(String userId, int num, int offsetId) throws IOException {
        // Arguments go in the order userId, num, offsetId, whereas getMyDynamics passes offsetId
        // before num.
        NotifyListRequest request = new NotifyListRequest(userId, num, offsetId);
        NetModel<List<MyDynamicModel>> netModel = ApiClient.getInstance().executeRaw(request);

        return netModel;
    }
}
