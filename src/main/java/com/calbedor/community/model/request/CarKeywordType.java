/*
 * Gson TypeToken for a bare CarKeywordListModel; CarKeywordSuggestRequest builds one per parse and
 * reads getType() from its superclass type argument.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.CarKeywordListModel;

class CarKeywordType extends com.google.gson.reflect.TypeToken<CarKeywordListModel> {
    final CarKeywordSuggestRequest request;

    CarKeywordType(CarKeywordSuggestRequest carkeywordsuggestrequest) {
        super();
        this.request = carkeywordsuggestrequest;
    }
}
