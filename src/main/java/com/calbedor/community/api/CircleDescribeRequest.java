/*
 * Decodes a JSON array of CircleDescribeModel from a response body. parseResult delegates to
 * parseCircleDescribes, which uses the generic type from CircleDescribeTypeToken and then keeps
 * only the entries whose description is neither null nor empty.
 */
package com.calbedor.community.api;

import android.text.TextUtils;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CircleDescribeModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.ArrayList;

class CircleDescribeRequest extends BaseRequest
{

    final DynamicDomain domain;

    public ArrayList<CircleDescribeModel> parseCircleDescribes(String s)
    {
        ArrayList arraylist = (ArrayList)JsonUtils.fromJson(s, (new CircleDescribeTypeToken(this)).getType());
        // A missing or empty array is returned as null, not as an empty list.
        if(arraylist == null || arraylist.size() == 0)
        {
            arraylist = null;
        } else
        {
            // drop entries without a description
            for(int i = arraylist.size() - 1; i >= 0; i--)
                if(TextUtils.isEmpty(((CircleDescribeModel)arraylist.get(i)).description))
                    arraylist.remove(i);

        }
        // Removing from the end keeps the remaining indices valid. If every entry is filtered out,
        // an empty list comes back, not null: two entries with empty descriptions yield [].
        return arraylist;
    }

    @Override
    public Object parseResult(String s)
    {
        return parseCircleDescribes(s);
    }

    CircleDescribeRequest(DynamicDomain domain, String s)
    {
        super(s);
        this.domain = domain;
    }
}
