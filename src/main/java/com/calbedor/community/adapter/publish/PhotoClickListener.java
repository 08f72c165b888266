/*
 * Opens the full-screen photo viewer for a tapped image card and passes it every image in the post
 * together with the index of the tapped one.
 */
package com.calbedor.community.adapter.publish;

import android.view.View;

import com.calbedor.community.activity.dynamic.DynamicBigPhotoActivity;
import com.calbedor.community.adapter.holder.ImageCardHolder;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.entity.PublishEntity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    final PublishAdapter adapter;

    PhotoClickListener(PublishAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageCardHolder holder = (ImageCardHolder) v.getTag(v.getId());
        PublishEntity.Mixture entity = (PublishEntity.Mixture) holder.entity;
        Image image = entity.image;
        ArrayList<Image> arrayList = adapter.getImages();
        // indexOf compares with equals and yields -1 when the image is absent, e.g. with images
        // [A, B] a tap on B gives 1.
        int position = arrayList.indexOf(image);
        DynamicBigPhotoActivity.start(adapter.activity, 400,
                arrayList, position);
    }
}
