/*
 * Captures the type List<UserFollowCarEntity> so Gson can parse the stored follow-car JSON into
 * typed entities.
 */
package com.calbedor.community.api;

import com.calbedor.community.model.model.UserFollowCarEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserFollowCarTypeToken extends TypeToken<List<UserFollowCarEntity>> {
    final UserSession owner;

    UserFollowCarTypeToken(UserSession owner) {
        this.owner = owner;
    }
}
