/*
 * Describes one topic of the user's, with its text, counts, circle and tags. Images arrive as a
 * single "|"-separated string; parseImageData splits it into DynamicImageModel entries, sizing
 * each as single or multi by how many there are. The parsed image list and the styled content are
 * transient fields that callers fill and read alongside the parsed data.
 */
package com.calbedor.community.model.model;

import android.text.SpannableStringBuilder;

import com.calbedor.community.common.base.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One of my topics. img_urls is "|"-separated; parseImageData turns it into sized images.
 */
public class MyDynamicModel extends BaseModel {
    private long id;
    private String content;
    private String img_urls;
    private int like_count;
    private int reply_count;
    private Date create_time;
    private int bbs_id;
    private String bbs_name;
    private boolean isclick;
    private List<TagListEntity> tag_list;
    /**
     * Transient, so Gson and Java serialization skip it; it stays null until parseImageData runs.
     */
    private transient List<DynamicImageModel> imgUrlList;
    /**
     * Filled by callers through setSpannedContent; being transient, it is not serialized with the
     * topic.
     */
    private transient SpannableStringBuilder spannedContent;

    public static class TagListEntity extends BaseModel {
        private int tag_id;
        private String tag_name;

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * Replaces imgUrlList with a fresh list on each call, so running it twice does not duplicate
     * images; a null or empty img_urls leaves an empty list rather than null.
     */
    public void parseImageData() {
        imgUrlList = new ArrayList<DynamicImageModel>();
        if (img_urls != null && img_urls.length() > 0) {
            // "|" is regex alternation, so it must be escaped; String.split also drops trailing
            // empty parts, so "a|" yields ["a"].
            String[] urls = img_urls.split("\\|");
            for (String url : urls) {
                DynamicImageModel image = new DynamicImageModel(url);
                // The count decides the size mode: "a" gives one SINGLE image, "a|b|c" gives three
                // MULTI images.
                image.parseWAndH(url, urls.length == 1 ? DynamicImageModel.SINGLE : DynamicImageModel.MULTI);
                imgUrlList.add(image);
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImg_urls() {
        return img_urls;
    }

    public List<DynamicImageModel> getImgUrlList() {
        return imgUrlList;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public int getBbs_id() {
        return bbs_id;
    }

    public String getBbs_name() {
        return bbs_name;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    public List<TagListEntity> getTag_list() {
        return tag_list;
    }

    public SpannableStringBuilder getSpannedContent() {
        return spannedContent;
    }

    public void setSpannedContent(SpannableStringBuilder spannedContent) {
        this.spannedContent = spannedContent;
    }
}
