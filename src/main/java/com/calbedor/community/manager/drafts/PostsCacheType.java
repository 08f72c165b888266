/*
 * Gson type token for PostsCache, registered in CacheManager's write-type map.
 */
package com.calbedor.community.manager.drafts;

import com.google.gson.reflect.TypeToken;

final class PostsCacheType extends TypeToken<PostsCache> {
}
