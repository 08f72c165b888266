/*
 * Gson type token for ArrayList<PublishEntity>, the type that PublishEntityDeserializer registers
 * against.
 */
package com.calbedor.community.manager.drafts;

import com.calbedor.community.entity.PublishEntity;

import java.util.ArrayList;

final class PublishEntityListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<PublishEntity>> {
}
