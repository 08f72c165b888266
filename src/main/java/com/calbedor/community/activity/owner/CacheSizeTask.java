package com.calbedor.community.activity.owner;

import android.os.AsyncTask;

import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.StorageUtils2;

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
            size = StorageUtils2.getFolderSize(new File(StorageUtils.getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] parts = StorageUtils2.formatSizeParts(size);
        return parts[0] + parts[1];
    }

    @Override
    protected void onPostExecute(String size) {
        activity.cacheSizeText.setText(size);
    }
}
