/*
 * Gson capture of a bare MyLevelModel, built by MyLevelRequest.parseResult for bodies without a
 * NetModel envelope.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.MyLevelModel;

class MyLevelType extends com.google.gson.reflect.TypeToken<MyLevelModel> {
    final MyLevelRequest request;

    MyLevelType(MyLevelRequest mylevelrequest) {
        super();
        this.request = mylevelrequest;
    }
}
