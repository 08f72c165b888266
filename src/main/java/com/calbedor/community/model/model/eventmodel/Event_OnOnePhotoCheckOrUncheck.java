package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.common.bean.Image;

/**
 * A photo was ticked or unticked in the big-photo view; the photo chooser follows.
 */
public class Event_OnOnePhotoCheckOrUncheck {
    private final Image image;
    private final boolean checked;

    public Event_OnOnePhotoCheckOrUncheck(Image image, boolean checked) {
        this.image = image;
        this.checked = checked;
    }

    public Image getImage() {
        return image;
    }

    public boolean isChecked() {
        return checked;
    }
}
