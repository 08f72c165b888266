/*
 * Accepts file names that start with the manager's userId plus an underscore: for userId 7, "7_a"
 * passes and "70_a" does not.
 */
package com.calbedor.community.manager.drafts;

import java.io.File;
import java.io.FilenameFilter;

class CacheNameFilter implements FilenameFilter {
    final CacheManager manager;

    CacheNameFilter(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(manager.userId + "_");
    }
}
