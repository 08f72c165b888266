/*
 * Serialises a cache to JSON with the manager's Gson for the given type, then writes it as UTF-8
 * to the draft file whose full path StorageUtils derives from the relative path.
 */
package com.calbedor.community.manager.drafts;

import com.calbedor.community.common.utils.IOUtils;
import com.calbedor.community.common.utils.StorageUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

class CacheWriteTask implements Runnable {
    final CacheManager manager;
    final Cache cache;
    final String path;
    final Type type;

    CacheWriteTask(CacheManager manager, Cache cache, Type type, String path) {
        this.manager = manager;
        this.cache = cache;
        this.type = type;
        this.path = path;
    }

    @Override
    public void run() {
        // CacheLoadTask takes the same lock, so a load cannot run while this write is in progress.
        synchronized (CacheManager.class) {
            String json = manager.gson.toJson(cache, type);
            String fullPath = StorageUtils.getDraftPath(path);
            try (FileOutputStream out = new FileOutputStream(fullPath)) {
                IOUtils.write(json, out, Charset.forName("utf-8"));
                out.flush();
                IOUtils.close(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
