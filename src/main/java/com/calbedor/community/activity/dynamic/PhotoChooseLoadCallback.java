/*
 * RxJava action that receives the album map built by PhotoChooseLoadTask. It fills the chooser's
 * photo grid with the all-photos album and its album list with every album.
 */
package com.calbedor.community.activity.dynamic;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action1;

/**
 * 目录加载 完成回调
 *
 */
class PhotoChooseLoadCallback implements Action1<Object> {

    final AhPhotoChooseActivity activity;

    PhotoChooseLoadCallback(AhPhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        // This is an unchecked cast: the emitted object must be a HashMap from path to Album.
        showAllFolders((HashMap<String, AhPhotoChooseActivity.Album>) object);
    }


    public void showAllFolders(HashMap<String, AhPhotoChooseActivity.Album> result) {
        // Error type 4 is set before the adapters are filled.
        activity.errorLayout.setErrorType(4);

        // The album order follows HashMap iteration, not the order in which albums were inserted.
        ArrayList<AhPhotoChooseActivity.Album> albums = new ArrayList<AhPhotoChooseActivity.Album>(result.values());

        // PhotoChooseLoadTask always puts the /全部图片 key, which is what makes this lookup non-null.
        AhPhotoChooseActivity.Album album = result.get("/全部图片");
        activity.photoAdapter.setImages(album.getImages());
        activity.albumAdapter.setItems(albums);
    }


}
