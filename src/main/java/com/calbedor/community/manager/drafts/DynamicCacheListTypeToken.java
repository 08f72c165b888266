/*
 * Gson type token whose captured type is plain DynamicCache.
 */
package com.calbedor.community.manager.drafts;

final class DynamicCacheListTypeToken extends com.google.gson.reflect.TypeToken<DynamicCache> {
}
