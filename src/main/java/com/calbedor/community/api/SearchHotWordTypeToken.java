/*
 * Captures NetModel of an ArrayList of SearchHotWordModel as a Gson TypeToken, so
 * SearchHotWordRequest's parse yields typed elements in that ArrayList.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchHotWordTypeToken extends TypeToken<NetModel<ArrayList<SearchHotWordModel>>> {
    final SearchHotWordRequest owner;

    SearchHotWordTypeToken(SearchHotWordRequest owner) {
        super();
        this.owner = owner;
    }
}
