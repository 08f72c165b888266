package com.calbedor.community.manager.drafts;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Type;

class CacheFileFilter implements FileFilter {
    final CacheManager manager;
    final long time;
    final Type type;

    CacheFileFilter(CacheManager manager, Type type, long time) {
        this.manager = manager;
        this.type = type;
        this.time = time;
    }

    @Override
    public boolean accept(File pathname) {
        // This is a prefix match. With prefix P and time 12, names starting "P_12_" pass, and
        // "P_123_" does not.
        return pathname.getName().startsWith(manager.buildPrefix(type) + "_" + time + "_");
    }
}
