/*
 * Gson type token that captures the DynamicCache type for JSON conversion.
 */
package com.calbedor.community.manager.drafts;

final class DynamicCacheTypeToken extends com.google.gson.reflect.TypeToken<DynamicCache> {
}
