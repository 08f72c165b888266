/*
 * Gson type token for a list of UserFollowCarEntity, made by subclassing so the generic element
 * type is kept for deserialization.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.model.model.UserFollowCarEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用户关注车型列表的 Gson 类型标记
 */
class UserFollowCarListType extends TypeToken<List<UserFollowCarEntity>> {

    final ChoiceMyCarTypeActivity activity;

    UserFollowCarListType(ChoiceMyCarTypeActivity activity) {
        this.activity = activity;
    }
}
