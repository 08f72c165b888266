/*
 * Gson type token capturing ReplyCache for typed JSON conversion.
 */
package com.calbedor.community.manager.drafts;

final class ReplyCacheTypeToken extends com.google.gson.reflect.TypeToken<ReplyCache> {
}
