/*
 * Stores drafts as UTF-8 JSON files in the draft folder, one file per user, draft class, circle
 * and key. Writes are queued as CacheWriteTask jobs on the shared application thread pool. load
 * and LoadAllTask read under the CacheManager class lock. The two static maps link each draft
 * class's simple name to its Gson Type: the name goes into the file name, and loadAll uses it to
 * choose the Type to read with.
 */
package com.calbedor.community.manager.drafts;

import com.calbedor.community.CustomApplication;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class CacheManager {

    private ExecutorService executor;
    public static final String FILE_EXTENSION = ".txt";
    /**
     * Maps a Type back to a name for file names; a Type that is not listed here gives the name
     * unknown.
     */
    private static Map<String, Type> writeTypes = new HashMap<>();
    /**
     * Name-to-Type lookup used by loadAll. ReplyCache has no entry here, so reply drafts are left
     * out of the list that loadAll returns.
     */
    private static Map<String, Type> readTypes = new HashMap<>();

    static {
        writeTypes.put(PostsCache.class.getSimpleName(), new PostsCacheType().getType());
        writeTypes.put(DynamicCache.class.getSimpleName(), new DynamicCacheTypeToken().getType());
        writeTypes.put(ReplyCache.class.getSimpleName(), new ReplyCacheTypeToken().getType());

        readTypes.put(PostsCache.class.getSimpleName(), new PostsCacheTypeToken().getType());
        readTypes.put(DynamicCache.class.getSimpleName(), new DynamicCacheTypeToken().getType());
    }

    public static final String DRAFTS_FOLDER_NAME = "extra_drafts";
    public static final int MAX_SAVED_DRAFTS = 20;

    Gson gson;
    /**
     * userId is the first part of every file name. Changing it through setUserId hides drafts
     * saved under the previous id from load and delete.
     */
    int userId;

    public CacheManager(int userId) {
        this.executor = ((CustomApplication) ResourceUtils.getApplication()).getThreadPool();
        gson = PublishEntityDeserializer
                .registerAdapter(new GsonBuilder()).create();
        this.userId = userId;
    }

    public CacheManager() {
        this(0);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Stamps circleId, key and the current time into the draft, then queues the write. The method
     * returns before the file is written.
     */
    public void save(long circleId, String key, Cache cache, Type typeOfT) {
        cache.setCircleId(circleId);
        cache.setKey(key);
        cache.setCacheTime(System.currentTimeMillis());
        writeFile(buildFileName(circleId, key, typeOfT), cache, typeOfT);
    }

    /**
     * Runs the same steps as save.
     */
    public void saveAndReplace(long circleId, String key, Cache cache, Type typeOfT) {
        cache.setCircleId(circleId);
        cache.setKey(key);
        cache.setCacheTime(System.currentTimeMillis());
        writeFile(buildFileName(circleId, key, typeOfT), cache, typeOfT);
    }

    /**
     * Reads synchronously on the calling thread, and returns null when no file exists for the
     * name.
     */
    public <T extends Cache> T load(long circleId, String key, Type typeOfT) {
        synchronized (CacheManager.class) {
            return readFile(buildFileName(circleId, key, typeOfT), typeOfT);
        }
    }

    public boolean delete(long circleId, String key, Type typeOfT) {
        return deleteFile(buildFileName(circleId, key, typeOfT));
    }

    /**
     * 删除plateId中所有草稿。
     */
    public void deleteByCircle(long plateId, Type type) {
        // CacheFileFilter decides which files are removed. listFiles returns null when the folder
        // cannot be listed, and the check below skips that case.
        File file = new File(StorageUtils.getDraftDir());
        File[] caches = file.listFiles(new CacheFileFilter(this, type, plateId));
        if (caches != null) {
            for (File cache : caches) {
                cache.delete();
            }
        }
    }

    /*
    * 删除该草稿对应的文件
    * */
    public boolean deleteCache(Cache cache) {
        // Needs a draft whose cacheFile is set, which readFile does.
        return deleteFile(cache.getCacheFile().getName());
    }

    /**
     * 加载所有存储的草稿
     */
    public <T extends Cache> List<T> loadAll() {
        File file = new File(StorageUtils.getDraftDir());
        String[] names = file.list(new CacheNameFilter(this));

        List<T> caches = new ArrayList<>();
        for (String name : names) {
            // Names follow buildFileName. For example, userId 7, circle 12 and key abc give
            // 7_PostsCache_12_abc.txt, which splits into 7, PostsCache, 12 and abc.txt; element 1
            // chooses the read Type.
            String[] split = name.split("_");
            if (split.length > 2 && !"unknown".equals(split[1])) {
                Type typeOfT = readTypes.get(split[1]);
                if (typeOfT != null) {
                    caches.add((T) readFile(name, typeOfT));
                }
            }
        }
        // After sorting, entries past index 19 have their files deleted and are removed from the
        // list; i-- keeps the loop on the element that shifts into place. With 23 drafts, three
        // are deleted and 20 are returned.
        Collections.sort(caches, new CacheTimeComparator(this));
        if (caches.size() > MAX_SAVED_DRAFTS) {
            for (int i = 0; i < caches.size(); i++) {
                if (i >= MAX_SAVED_DRAFTS) {
                    caches.get(i).getCacheFile().delete();
                    caches.remove(i);
                    i--;
                }
            }
        }
        return caches;
    }

    public <T extends Cache> void loadAsync(long circleId, String key, Type typeOfT, OnCacheLoadedListener<T> callback) {
        executor.submit(new CacheLoadTask(this, circleId, key, typeOfT, callback));
    }

    public <T extends Cache> void loadAllAsync(OnCacheListLoadedListener<T> callback) {
        executor.submit(new LoadAllTask(this, callback));
    }

    /*
    * 创建写入文件任务
    * */
    private void writeFile(String fileName, Cache cache, Type typeOfT) {
        executor.submit(new CacheWriteTask(this, cache, typeOfT, fileName));
    }

    private <T extends Cache> T readFile(String name, Type typeOfT) {
        T cache = null;
        File file = new File(StorageUtils.getDraftPath(name));
        if (file.exists()) {
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), Charset.forName("utf-8"));
                // Only IOException is caught here. Gson reports malformed JSON with unchecked
                // exceptions, which reach the caller.
                cache = gson.fromJson(reader, typeOfT);
                if (cache != null) {
                    // cacheFile is transient and not in the JSON, so it is set here from the file
                    // that was just read.
                    cache.setCacheFile(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cache;
    }

    private boolean deleteFile(String fileName) {
        File file = new File(StorageUtils.getDraftPath(fileName));
        // Returns true when the file is already absent or was deleted, so deleting twice still
        // succeeds.
        return !file.exists() || file.delete();
    }

    String buildPrefix(Type type) {
        return userId + "_" + typeName(type);
    }

    private String buildFileName(long circleId, String key, Type type) {
        return buildPrefix(type) + "_" + circleId + "_" + key + FILE_EXTENSION;
    }

    private String typeName(Type type) {
        for (Map.Entry<String, Type> entry : writeTypes.entrySet()) {
            // Matches by Type.equals, so the caller must pass a Type equal to one registered in
            // writeTypes.
            if (entry.getValue().equals(type)) {
                return entry.getKey();
            }
        }
        return "unknown";
    }

    public interface OnCacheLoadedListener<T extends Cache> {
        void onCacheLoaded(T cache);
    }

    public interface OnCacheListLoadedListener<T extends Cache> {
        void onCacheListLoaded(List<T> caches);
    }
}
