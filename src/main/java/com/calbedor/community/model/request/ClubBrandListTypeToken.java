/*
 * Gson type token for a bare List<ClubBrandModel>, used by ClubBrandRequest.parseResult on
 * unwrapped JSON.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

class ClubBrandListTypeToken extends com.google.gson.reflect.TypeToken<List<ClubBrandModel>> {
    final ClubBrandRequest owner;

    ClubBrandListTypeToken(ClubBrandRequest owner) {
        this.owner = owner;
    }
}
