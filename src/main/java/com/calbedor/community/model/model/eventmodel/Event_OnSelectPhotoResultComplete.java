/*
 * Carries the chosen photos as an event. The constructor stores the list reference as given, so
 * later changes to that list show through getImages.
 */
package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.bean.Image;

import java.util.List;

/**
 * The photos chosen for a post.
 */
public class Event_OnSelectPhotoResultComplete {
    private final List<Image> images;

    public Event_OnSelectPhotoResultComplete(List<Image> images) {
        this.images = images;
    }

    public List<Image> getImages() {
        return images;
    }
}
