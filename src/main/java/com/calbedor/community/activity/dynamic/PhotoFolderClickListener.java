/*
 * Click handler for an album row. It looks up the album in the shared albumMap by the row's path,
 * shows that album's images in the photo grid and hides the album list, passing the album's name.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 切换当前目录
 *
 */
class PhotoFolderClickListener implements View.OnClickListener {

    final AhPhotoChooseActivity.AlbumAdapter adapter;
    final AhPhotoChooseActivity.Album folder;

    PhotoFolderClickListener(AhPhotoChooseActivity.AlbumAdapter adapter, AhPhotoChooseActivity.Album folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        // Looking up by path returns the map's current entry rather than the Album object captured
        // when the row was bound.
        AhPhotoChooseActivity.Album album = (AhPhotoChooseActivity.Album) adapter.activity.albumMap.get(folder.getPath());
        adapter.activity.photoAdapter.setImages(album.getImages());
        adapter.activity.hideAlbumList(album.getName());
    }
}
