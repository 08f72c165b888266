/*
 * Captures ArrayList<CircleDescribeModel> as a Gson TypeToken, so CircleDescribeRequest can
 * deserialize the array with its element type intact despite erasure.
 */
package com.calbedor.community.api;

import com.calbedor.community.model.model.CircleDescribeModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CircleDescribeTypeToken extends TypeToken<ArrayList<CircleDescribeModel>> {

    final CircleDescribeRequest request;

    CircleDescribeTypeToken(CircleDescribeRequest request) {
        super();
        this.request = request;
    }
}
