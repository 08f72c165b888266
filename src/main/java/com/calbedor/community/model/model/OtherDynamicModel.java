/*
 * Carries one post in another user's activity list as parsed from JSON, with Gson names mapping
 * the like flag, tag list and vote fields onto Java fields. The rendered text in spannedContent is
 * not part of the JSON and is set through setSpannedContent. The follow-car list and ratings are
 * private and reached only through their getters and setters.
 */
package com.calbedor.community.model.model;

import android.text.SpannableStringBuilder;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 *他人动态列表bean
 */

public class OtherDynamicModel extends BaseModel {
	public String content;

	public int display_type;// 0:只有文字; 5:带一张pic; 6:带多张pic
	public String img_urls;
	public int like_count;

	/**
	 * Transient, so Gson neither fills nor writes it; it stays null until setSpannedContent is
	 * called.
	 */
	private transient SpannableStringBuilder spannedContent;
    @SerializedName("isclick")
	public boolean is_like;
	public Date create_time;

	public String bbs_id;
	public int type;
	public String bbs_name;
	public int id;
    @SerializedName("tag_list")
    public ArrayList<DynamicAndReplyModel.DynamicTag> dynamicTagList;

    /**
     * True only when the tag list is non-null and holds at least one entry; a response without
     * tag_list leaves the list null, which counts as no tags.
     */
    public boolean hasTags() {
        if (dynamicTagList != null && dynamicTagList.size() > 0) {
            return true;
        }
        return false;
    }
    //点赞人数
    @SerializedName("vote_user_count")
    public int voteUserCount;
    //是否点赞过
    @SerializedName("vote_status")
    public int voteStatus;//int 1:点过 0:没点过

	public String title;

	public String reply_count;

	public String uid;

	public String head_img;// 请求头像_w80大小

	public String uname;

	public String cover_img;

	public String lbs_city;

	public SpannableStringBuilder getSpannedContent() {
		return spannedContent;
	}

	public void setSpannedContent(SpannableStringBuilder spannedContent) {
		this.spannedContent = spannedContent;
	}

	private List<UserFollowCarEntity> user_follow_car;
	private UserRatingsEntity user_ratings;

	public List<UserFollowCarEntity> getUser_follow_car() {
		return user_follow_car;
	}

	public void setUser_follow_car(
			List<UserFollowCarEntity> user_follow_car) {
		this.user_follow_car = user_follow_car;
	}

	public UserRatingsEntity getUser_ratings() {
		return user_ratings;
	}

	public void setUser_ratings(UserRatingsEntity user_ratings) {
		this.user_ratings = user_ratings;
	}

}
