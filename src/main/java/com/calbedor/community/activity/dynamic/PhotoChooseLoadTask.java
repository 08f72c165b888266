/*
 * Observable source that queries the media store for JPEG and PNG images, newest first. It groups
 * them into one album per parent directory, plus an all-photos album keyed /全部图片. Results build up
 * in the activity's albumMap, which the load callback and the folder click listener also read. The
 * whole map is then emitted once through onNext. The all-photos album starts with a placeholder
 * entry of type btn, which PhotoPreviewClickListener strips out.
 */
package com.calbedor.community.activity.dynamic;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calbedor.community.common.bean.Image;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 查询媒体库，按目录整理图片
 *
 */
class PhotoChooseLoadTask implements Observable.OnSubscribe {

    final AhPhotoChooseActivity activity;

    PhotoChooseLoadTask(AhPhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        // This is an unchecked cast of the raw subscriber to one that accepts the album map.
        loadImages((Subscriber<? super HashMap<String, AhPhotoChooseActivity.Album>>) object);
    }


    public void loadImages(Subscriber<? super HashMap<String, AhPhotoChooseActivity.Album>> subscriber) {

        // Only the file path column is fetched. Since images are appended in cursor order,
        // date_modified DESC keeps every album newest first.
        @SuppressWarnings("deprecation")
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"},
                "date_modified DESC");

        AhPhotoChooseActivity.Album allAlbum = new AhPhotoChooseActivity.Album();

        allAlbum.setPath("/全部图片");
        // Putting under this key replaces any earlier all-photos album, while folder albums
        // already in albumMap are reused further down.
        activity.albumMap.put("/全部图片", allAlbum);

        // The placeholder sits at index 0 with an empty path and type btn, so real images start at
        // index 1 of the all-photos list.
        allAlbum.getImages().add(new Image("", "btn"));

        if (cursor != null) {

            while (cursor.moveToNext()) {
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(dataIndex);

                // Paths ending in .gif, in any letter case, are skipped.
                if (path.toLowerCase().endsWith(".gif")) {
                    continue;
                }

                Image image = new Image(path, "file");
                File imageFile = new File(image.getPath());

                // Missing or zero-length files are skipped, so neither album lists them.
                if (!imageFile.exists() || imageFile.length() <= 0) {
                    continue;
                }

                BitmapFactory.Options options = new BitmapFactory.Options(); // 只读取尺寸的解码参数
                options.inJustDecodeBounds = true; // 设置为true,就能只解析图片大小不加载到内存中去
                BitmapFactory.decodeFile(image.getPath(), options); // 解析文件

                // If decoding fails, BitmapFactory leaves outWidth and outHeight at -1, and those
                // values are stored.
                image.setWidth(options.outWidth);
                image.setHeight(options.outHeight);

                // The first surviving image becomes the cover, and with newest-first order that is
                // the newest image.
                if (TextUtils.isEmpty(allAlbum.getCoverPath())) {
                    allAlbum.setCoverPath(image.getPath());
                }

                // 所有的:
                allAlbum.getImages().add(image);

                // 各目录的
                String folder = imageFile.getParent();
                // An existing folder album is reused, so images from the same directory gather in
                // one album.
                List<Image> images = null;
                AhPhotoChooseActivity.Album folderAlbum = null;

                if (activity.albumMap.containsKey(folder)) {
                    folderAlbum = (AhPhotoChooseActivity.Album) activity.albumMap.get(folder);
                    images = folderAlbum.getImages();
                } else {
                    folderAlbum = new AhPhotoChooseActivity.Album();
                    activity.albumMap.put(folder, folderAlbum);

                    images = folderAlbum.getImages();
                }

                if (TextUtils.isEmpty(folderAlbum.getCoverPath())) {
                    folderAlbum.setCoverPath(image.getPath());
                }

                if (TextUtils.isEmpty(folderAlbum.getPath())) {
                    // The album path is set once, from the first image found in that directory.
                    folderAlbum.setPath(folder);
                }

                // The contains check keeps an image from being listed twice in a folder album, for
                // example when albumMap still holds that folder from an earlier load.
                if (!images.contains(image)) {
                    images.add(image);
                }

            } // end of while;
            // The cursor is closed only after every row has been read.
            cursor.close();
        }
        // The map is emitted even when the cursor is null; it then holds only the all-photos album
        // with its placeholder.
        subscriber.onNext(activity.albumMap);
    }
}
