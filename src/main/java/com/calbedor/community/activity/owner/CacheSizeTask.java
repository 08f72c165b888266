/*
 * Measures the cache folder on a background thread, then writes the formatted size to the settings
 * screen in onPostExecute, which AsyncTask runs on the main thread.
 */
package com.calbedor.community.activity.owner;

import android.os.AsyncTask;

import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.FileUtils;

import java.io.File;

/**
 * 设置 -- 计算缓存大小（.cache 目录）并显示
 */
class CacheSizeTask extends AsyncTask<Void, Void, String> {
    final SettingActivity activity;

    CacheSizeTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        long size = 0;
        try {
            size = FileUtils.getFolderSize(new File(StorageUtils.getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] parts = FileUtils.formatSizeParts(size);
        // The first two parts are joined with no separator.
        return parts[0] + parts[1];
    }

    @Override
    protected void onPostExecute(String size) {
        activity.cacheSizeText.setText(size);
    }
}
