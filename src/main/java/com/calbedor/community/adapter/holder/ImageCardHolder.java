/*
 * Card holder for an image with optional annotation text in the post editor. bind casts the entity
 * to PublishEntity.Mixture and sizes the image: a fixed row height in sort mode, or the image's
 * display size otherwise. It then loads the local file through Picasso. In normal mode the
 * annotation label gets an AnnotationClickListener that opens and closes the text box.
 * onFocusMoved and onFocusLeft close a blank box again when focus goes to another position.
 */
package com.calbedor.community.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.entity.PublishEntity;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageCardHolder extends TextCardHolder {

    /**
     * Static, so it is read once when the class loads; it is the row height used in sort mode.
     */
    private static final int sortItemHeight = DisplayUtils.getDimensionPixelSizeFromRes(R.dimen.post_sort_item_height);

    private static final Drawable placeholderDrawable = new ColorDrawable(ResourceUtils.getColor(R.color.c_11_efeff4));

    public ImageView imageView;
    public TextView annotationView;

    public ImageCardHolder(View itemView, boolean editable) {
        super(itemView, editable);

        imageView = (ImageView) itemView.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        annotationView = (TextView) itemView.findViewById(R.id.add__annotation);
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();

        imageView.setTag(R.id.image, this);
        if (annotationView != null) {
            annotationView.setOnClickListener(new AnnotationClickListener(this));
        }
    }

    @Override
    public void bind(PublishEntity entity, int position) {
        super.bind(entity, position);
        
        // An entity that is not a Mixture makes this cast throw ClassCastException.
        PublishEntity.Mixture item = (PublishEntity.Mixture) entity;
        Image image = item.image;
        String url = image.thumbnail;
        String path = image.getPath();
        int width = image.displaySize[0];
        int height = image.displaySize[1];

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // In sort mode an image with no text spans the whole row, while one with text becomes a
        // sortItemHeight-wide square beside the text. Example: with a sortItemHeight of 120 px and
        // content "hi", the image is 120×120.
        if (editable) {
            height = sortItemHeight;

            if (TextUtils.isEmpty(entity.content)) {
                textInput.setVisibility(View.GONE);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                textInput.setVisibility(View.VISIBLE);
                params.width = sortItemHeight;
            }

            params.height = height;
        } else {
            params.width = width;
            params.height = height;
        }

        Context context = imageView.getContext();
        // resize takes width and height, which in sort mode are the display width and the row
        // height, and centerCrop trims the bitmap to them. skipMemoryCache keeps these bitmaps out
        // of Picasso's memory cache, and RGB_565 uses two bytes per pixel instead of four.
        Picasso.with(context)
                .load(new File(path))
                .placeholder(placeholderDrawable)
                .resize(width, height)
                .centerCrop()
                .skipMemoryCache()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    public void onFocusMoved(int position) {
        super.onFocusMoved(position);
        
        // Nothing changes when the reported position matches getAdapterPosition().
        if (position != getAdapterPosition()) {

            // Only in normal mode, a blank box (whitespace-only counts) is hidden and the label
            // goes back to its add state, like resetAnnotation but without animation or clearing.
            if (!editable && textInput.getText().toString().trim().length() == 0) {
                annotationView.setText(R.string.posts_add_desc);
                annotationView.setBackgroundResource(R.drawable.bg_post_add_annotation);
                annotationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_add_annotation_selector, 0, 0, 0);

                textInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFocusLeft(int position) {
        super.onFocusLeft(position);
        
        if (position != getAdapterPosition()) {

            // Same reset as onFocusMoved, run for the focus-left callback.
            if (!editable && textInput.getText().toString().trim().length() == 0) {
                annotationView.setText(R.string.posts_add_desc);
                annotationView.setBackgroundResource(R.drawable.bg_post_add_annotation);
                annotationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_add_annotation_selector, 0, 0, 0);

                textInput.setVisibility(View.GONE);
            }
        }
    }
}
