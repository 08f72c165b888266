/*
 * Base for media entries: each has a position index, a title and a description, and subclasses
 * supply their images and write their fields into a RequestParams.
 */
package com.calbedor.community.common.bean;

import com.calbedor.community.common.net.request.RequestParams;

import java.util.List;

/**
 * The type is not set by the constructor. It stays 0, which is TYPE_NONE, until setType is called,
 * for example from a subclass's fillParams.
 */
public abstract class MediaItem {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    protected int type;
    protected int index;
    protected String title;
    protected String description;

    /**
     * Only index is set here; title and description stay null until their setters run.
     */
    public MediaItem(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Subclasses decide which images belong to the item.
     */
    public abstract List<Image> getImages();

    /**
     * Writes this item's data into the outgoing request parameters.
     */
    public abstract void fillParams(RequestParams params);
}
