/*
 * Holds a publish result: a topic id and an experience entity, using snake_case field names with
 * plain getters and setters.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

public class DynamicPublishResultModel extends BaseModel {

    private long topic_id;

    private UserXpEntity user_xp;

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_xp(UserXpEntity user_xp) {
        this.user_xp = user_xp;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public UserXpEntity getUser_xp() {
        return user_xp;
    }

}
