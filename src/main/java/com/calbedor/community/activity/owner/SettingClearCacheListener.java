/*
 * On a tap, empties the directory named by StorageUtils.getCacheDir, starts a CacheSizeTask on the
 * activity to measure the size again, then shows a toast.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.ToastUtils;

import java.io.File;

/**
 * 设置 -- 确认清除缓存：删除 .cache 目录下的文件，再重新计算大小
 */
class SettingClearCacheListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        delete(new File(StorageUtils.getCacheDir()));
        new CacheSizeTask(activity).execute();
        ToastUtils.showCustom("缓存已清除");
    }

    /**
     * Recurses into each entry before deleting it, because File.delete fails on a non-empty
     * directory. The root directory itself is kept. A null listFiles result, as for a plain file,
     * ends the recursion.
     */
    private void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
                file.delete();
            }
        }
    }
}
