/*
 * Builds the upload form for a long post. setEntities must run before getImages or fillParams. It
 * stores the cards and collects the image cards' pictures, which the service reads for uploading.
 * fillParams then walks the same cards to write content_json and vote_json, alongside account,
 * title, tags, location and network mode. Image cards are written with whatever image.url holds
 * when fillParams runs.
 */
package com.calbedor.community.entity;

import android.text.TextUtils;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.net.request.RequestParams;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.VoteModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A long post (帖子) for PostPublishService: the title, the circles, the cards and the place. The
 * image cards' pictures are what the service uploads first; fillParams then sends the cards as
 * content_json, with each picture's uploaded url; the vote block's options go as vote_json.
 */
public class PublishRequest extends MediaItem {
    private int uid;
    private String ucTicket;
    private String lbsJson;
    private List<DynamicAndReplyModel.DynamicTag> tags;
    private ArrayList<PublishEntity> entities;
    /**
     * Starts empty and only setEntities appends to it, so another setEntities call adds pictures
     * again unless clearImages runs between.
     */
    private List<Image> images = new ArrayList<>();

    public PublishRequest() {
        super(TYPE_THREE);
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUcTicket(String ucTicket) {
        this.ucTicket = ucTicket;
    }

    public void setLbsJson(String lbsJson) {
        this.lbsJson = lbsJson;
    }

    public void setTags(List<DynamicAndReplyModel.DynamicTag> tags) {
        this.tags = tags;
    }

    /**
     * Keeps the cards and collects the pictures of the image cards, in order.
     */
    public void setEntities(ArrayList<PublishEntity> entities) {
        this.entities = entities;
        for (PublishEntity entity : entities) {
            // Image cards without a picture add nothing and are also left out of content_json.
            if (entity.type == 1 && ((PublishEntity.Mixture) entity).image != null) {
                images.add(((PublishEntity.Mixture) entity).image);
            }
        }
    }

    public void clearImages() {
        images.clear();
    }

    /**
     * Null without pictures: PostPublishService refuses a long post that has none.
     */
    @Override
    public List<Image> getImages() {
        // Returns the live list, not a copy.
        return images.isEmpty() ? null : images;
    }

    @Override
    public void fillParams(RequestParams params) {
        params.put("uc_ticket", ucTicket);
        params.put("uid", uid);
        // title is inherited from MediaItem.
        params.put("title", title);
        params.put("tags", DynamicAndReplyModel.buildTags(tags));
        params.put("lbs_json", lbsJson);
        params.put("netmode", NetworkUtils.getNetMode());

        JSONArray contents = new JSONArray();
        JSONArray votes = new JSONArray();
        for (PublishEntity entity : entities) {
            JSONObject content = new JSONObject();
            // Text cards go out as type 0, and text cards with empty text are dropped.
            if (entity.type == 2 && !TextUtils.isEmpty(entity.content)) {
                JsonUtils.putJsonValue(content, "type", 0);
                JsonUtils.putJsonValue(content, "des", entity.content);
            } else if (entity.type == 1 && ((PublishEntity.Mixture) entity).image != null) {
                Image image = ((PublishEntity.Mixture) entity).image;
                JsonUtils.putJsonValue(content, "type", 1);
                JsonUtils.putJsonValue(content, "url", image.url);
                JsonUtils.putJsonValue(content, "des", entity.content);
                JsonUtils.putJsonValue(content, "w", image.getWidth());
                JsonUtils.putJsonValue(content, "h", image.getHeight());
            } else if (entity.type == 4 && ((PublishEntity.Vote) entity).getVotes() != null) {
                // The vote card adds no content entry; its non-empty options are gathered into
                // votes instead.
                for (VoteModel vote : ((PublishEntity.Vote) entity).getVotes()) {
                    if (!TextUtils.isEmpty(vote.getVoteContent())) {
                        votes.put(vote.getVoteContent());
                    }
                }
                continue;
            } else {
                // Title cards, empty text cards and image cards without a picture are all left
                // out.
                continue;
            }
            contents.put(content);
        }
        params.put("content_json", contents.toString());
        // A vote is sent only with two or more non-empty options. Options "A", "", "B" send
        // ["A","B"], while "A" alone sends no vote_json.
        if (votes.length() >= 2) {
            params.put("vote_json", votes.toString());
        }
    }
}
