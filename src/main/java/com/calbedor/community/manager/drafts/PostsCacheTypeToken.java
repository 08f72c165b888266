/*
 * Gson type token capturing PostsCache for typed JSON reads and writes.
 */
package com.calbedor.community.manager.drafts;

final class PostsCacheTypeToken extends com.google.gson.reflect.TypeToken<PostsCache> {
}
