/*
 * Keeps the list of picked images for a post and redraws the ImagePickerHostView after every
 * change. The list can come from a saved Bundle, from setImages, from the chooser's activity
 * result or from an EventBus event, and each of these replaces the whole list. setHost must run
 * before any method that draws or opens an activity, since those read the host view. setHost also
 * registers with EventBus, which onDestroy undoes.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbedor.community.activity.dynamic.AhPhotoChooseActivity;
import com.calbedor.community.activity.dynamic.DynamicBigPhotoActivity;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.contract.dynamic.ImagePickerHostView;
import com.calbedor.community.contract.dynamic.ImagePickerView;
import com.calbedor.community.model.model.eventmodel.Event_OnSelectPhotoResultComplete;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Holds the selected images and redraws the host view whenever the list changes. The second
 * onImagesPicked argument is true while fewer than 9 images are selected; 9 is also the limit passed
 * to the chooser.
 */
public class PhotoSelectPresenter extends BaseComponent implements ImagePickerView {

    private ImagePickerHostView view;
    private ArrayList<Image> images = new ArrayList<>();

    /**
     * Restoring reuses onNewIntent, which reads the same "images" key that onSaveState writes.
     */
    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        onNewIntent(savedState);
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putParcelableArrayList("images", images);
    }

    @Override
    public void onNewIntent(Bundle savedState) {
        super.onNewIntent(savedState);

        if (savedState != null) {
            // The view may not be attached yet during a restore, so the redraw is skipped then and
            // setHost draws the list later.
            ArrayList<Image> restored = savedState.getParcelableArrayList("images");
            if(restored != null) {
                this.images = restored;
                if(view != null)
                    view.onImagesPicked(images, this.images.size() < 9);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setHost(ImagePickerHostView imagePickerHostView) {
        this.view = imagePickerHostView;
        this.view.onImagesPicked(images, images.size() < 9);
        // Registers for Event_OnSelectPhotoResultComplete, delivered to onEventMainThread.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void show() {
        AhPhotoChooseActivity.start(this.view.getActivity(), 9, this.images, 0);
    }

    /**
     * Returns the held list itself, not a copy; close clears that same object, while the other
     * setters replace it with a new one.
     */
    @Override
    public List<Image> getImages() {
        return this.images;
    }

    @Override
    public void setImages(List<Image> images) {
        // The list is copied, so later changes to the caller's list do not reach this presenter;
        // null is ignored and the current images stay.
        if(images != null) {
            this.images = new ArrayList<>(images);
            view.onImagesPicked(this.images, this.images.size() < 9);
        }
    }

    @Override
    public void close() {
        // The list is cleared in place, so a list returned earlier by getImages is emptied too;
        // the view is then told more images may be added.
        images.clear();
        view.onImagesPicked(images, images.size() < 9);
    }

    @Override
    public void addImage(Image targetImage) {
        // If no image has the same path, index stays 0 and the viewer opens at the first image;
        // with duplicate paths the first match wins. Example: paths a, b, c and a target with path
        // c give index 2.
        int index = 0;
        for(int i = 0; i < images.size(); i++) {
            if(images.get(i).getPath().equals(targetImage.getPath())) {
                index = i;
                break;
            }
        }
        DynamicBigPhotoActivity.start(view.getActivity(), 0, images, index);
    }


    /**
     * Called by EventBus on the main thread once setHost has registered this presenter; a null
     * list is ignored, otherwise a copy replaces the current list.
     */
    public void onEventMainThread(Event_OnSelectPhotoResultComplete e) {
        if(e.getImages() != null) {

            images = new ArrayList<>(e.getImages());
            view.onImagesPicked(images, images.size() < 9);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK data must be non-null. The "ChooseImages" extra replaces the list without
        // copying, and if the extra is missing the current images stay.
        if(resultCode == Activity.RESULT_OK) {
            ArrayList<Image> result = data.getParcelableArrayListExtra("ChooseImages");
            if(result != null) {
                this.images = result;
                view.onImagesPicked(this.images, this.images.size() < 9);
            }

        }

    }
}
