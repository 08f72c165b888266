/*
 * Post or reply model that Gson fills from JSON or that the constructor builds from a
 * DynamicModel. parseData then prepares it for display: it builds the image list from the cover or
 * from imgUrls, builds the content spans, trims the comment list and recurses into the nested hot
 * reply. getSpannedContent and getSpannedComment build their transient span caches on first use.
 * Both span builders pass through handleEllipsize, which measures a TextLayoutHelper layout and
 * cuts the text to three lines. processComments must set toCommentUser on each reply before its
 * comment spans are built, because that flag chooses the "name reply name" layout.
 */
package com.calbedor.community.model.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.calbedor.community.common.base.BaseModel;
import com.calbedor.community.common.emojilibrary.emoji.EmojiSpan;
import com.calbedor.community.common.emojilibrary.manager.EmojiManager;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.ResourceIds;
import com.calbedor.textlink.TextLink;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 论坛动态对象
 * 
 */
public class DynamicAndReplyModel extends BaseModel implements Cloneable {

	public static final String EXTRA_DYNAMIC = "extra_dynamic";
	public static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";
	public static final String EXTRA_DYNAMIC_REPLY_ID = "extra_dynamic_reply";
	public static final String EXTRA_FROM = "extra_from";
	public static final String OTHER_USER_UID = "other_user_uid";

	public static final int FROM_DYNAMIC_DETAIL = 1;
	public static final int FROM_DYNAMIC_LIST = 2;

	public static final int REPLY_DETAIL_REPLY = 10; // 帖子回复详情页
	public static final int DY_DETAIL_REPLY = 11; // 帖子动态详情页

	@SerializedName("id")
	private long id;
	@SerializedName("topic_id")
	private long dynamicId;
	@SerializedName("pid")
	private int pid; // 父id
	@SerializedName("root_reply_id")
	private int rootReplyId; // 根父id
	@SerializedName("uid")
	private int uId;
	/**
	 * Defaults to "test" when the JSON has no uname. parseCommentSpanned appends it and wraps it
	 * in a profile link.
	 */
	@SerializedName("uname")
	private String uName = "test";
	@SerializedName("to_uid")
	private int toUId;
	@SerializedName("to_uname")
	private String toUName;
	@SerializedName("content")
	private String content;
	@SerializedName("reply_count")
	private int replyCount = 0;
	@SerializedName("create_time")
	private Date createTime;
	@SerializedName("isclick")
	private boolean isLike;
	@SerializedName("isclick_dislike")
	private boolean isOppose;
	@SerializedName("like_count")
	private int likeCount;
	@SerializedName("isdel")
	private boolean isDel;
	@SerializedName("followed")
	private int followed;
	@SerializedName("lbs_lon")
	private double lbsLon;
	@SerializedName("lbs_lat")
	private double lbsLat;
	@SerializedName("lbs_city")
	private String lbsCity;
	@SerializedName("lbs_address")
	private String lbsAddress;
	@SerializedName("lbs_landmark")
	private String lbsLandmark;
	@SerializedName("head_img")
	private String avatarUrl;
	@SerializedName("img_urls")
	private String imgUrls;
	/** 帖子类型，见 NORMAL_DYNAMIC 等常量 **/
	@SerializedName("display_type")
	int dynamicType;
	/**
	 * Nested reply that isHotReply requires. parseData forces its type to HOT_REPLY before parsing
	 * it.
	 */
	@SerializedName("reply_info")
	DynamicAndReplyModel replyModel;
	@SerializedName("p1")
	long p1Value;
	@SerializedName("p2")
	int p2Value;
	@SerializedName("p3")
	int p3Value;
	@SerializedName("tag_list")
	ArrayList<DynamicTag> tagList;
	@SerializedName("user_follow_car")
	ArrayList<DynamicListUserFollowCar> userFollowCars;
	@SerializedName("title")
	String title;
	@SerializedName("cover_img")
	String coverImg;
	@SerializedName("vote_status")
	int voteStatus;
	/**
	 * 投票人数
	 */
	@SerializedName("vote_user_count")
	int voteUserCount;

	@SerializedName("last_reply_time")
	private Date lastReplyTime;

	@SerializedName("floor")
	private int floor = 0;

	@SerializedName("user_ratings")
	private UserRatingsEntity userRatings;// 用户评分实体

	// 用户等级对象
	@SerializedName("user_xp")
	private UserXpEntity userXp;

	private transient int hierarchyType = 1;

	/**
	 * Set by processComments. parseCommentSpanned reads it to choose between the "uName reply
	 * toUName：text" and "uName：text" layouts.
	 */
	@Expose(serialize = false, deserialize = false)
	/** 是否回复的当前用户 **/
	private boolean toCommentUser;

	/**
	 * Has no SerializedName. The DynamicModel constructor fills it, and parseData fills it when it
	 * is still null.
	 */
	private ArrayList<DynamicImageModel> imgs;

	@Expose(serialize = false, deserialize = false)
	private transient SpannableStringBuilder spannedText;
	@Expose(serialize = false, deserialize = false)
	private transient SpannableStringBuilder spannedContent;

	/**
	 * 评论区需要截断
	 * */
	private transient boolean commentNeedEllipsize = true;
	public static final int NORMAL_DYNAMIC = 0;
	public static final int HOT_REPLY = 1;
	public static final int COVER_DYNAMIC = 2;
	public static final int TOP_DYNAMIC = 3;
	/**
	 * Shares the value 3 with TOP_DYNAMIC, and LATEST_DYNAMIC shares 4 with ASK_DYNAMIC. Any check
	 * against ASK_DYNAMIC therefore also matches LATEST_DYNAMIC.
	 */
	public static final int HOT_DYNAMIC = 3;
	public static final int ASK_DYNAMIC = 4;
	public static final int LATEST_DYNAMIC = 4;
	/**
	 * getKWord uses these tags to build its regex. parseSearchSpannedContent strips them with its
	 * own literal pattern.
	 */
	final String keywordOpenTag = "[kw]";
	final String keywordCloseTag = "[/kw]";

	public static final int VOTE_STATUS_NOT_START = 1;
	public static final int VOTE_STATUS_IN_PROCESS = 2;
	public static final int VOTE_STATUS_OVER = 3;


	/**
	 * parseData uses this for both the width and the height of the cover image.
	 */
	public static final int COVER_WIDTH = 168;
	/**
	 * Id of the "查看更多评论" entry that processComments appends. That entry is drawn blue and gets no
	 * time suffix.
	 */
	public static final int MORE_COMMENT_ID = -1;

	public DynamicAndReplyModel() {
	}

	public long getDynamicId() {
		// A topic with dynamicId 0 and id 88 returns 88. A reply with dynamicId 88 and id 5 also
		// returns 88.
		return dynamicId > 0 ? dynamicId : id;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public long getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getRootReplyId() {
		return rootReplyId;
	}

	public int getuId() {
		return uId;
	}

	public String getuName() {
		return uName;
	}

	public int getToUId() {
		return toUId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getFollowed() {
		return followed;
	}

	public void setFollowed(int followed) {
		this.followed = followed;
	}

	public double getLbsLat() {
		return lbsLat;
	}

	public ArrayList<DynamicImageModel> getImgs() {
		return imgs;
	}

	public boolean hasImgUrls() {
		// Checks the built imgs list, not the imgUrls string, so it stays false until the
		// constructor or parseData has run.
		return imgs != null && imgs.size() > 0;
	}

	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}

	public void setType(int type) {
		this.dynamicType = type;
	}

	public boolean isLike() {
		return isLike;
	}

	public void setLike(boolean isLike) {
		this.isLike = isLike;
	}

	public boolean isOppose() {
		return isOppose;
	}

	public void setOppose(boolean isOppose) {
		this.isOppose = isOppose;
	}

	public boolean isToCommentUser() {
		return toCommentUser;
	}

	public void setToCommentUser(boolean toCommentUser) {
		this.toCommentUser = toCommentUser;
	}

	public void setCommentNeedEllipsize(boolean commentNeedEllipsize) {
		this.commentNeedEllipsize = commentNeedEllipsize;
	}

	public boolean hasComments() {
		return comments != null && comments.size() > 0;
	}

	public List<DynamicAndReplyModel> getComments() {
		return comments;
	}

	public void setComments(List<DynamicAndReplyModel> comments) {
		this.comments = comments;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getTime() {
		return DateFormatUtils.formatTime(createTime);
	}

	public String getCity() {
		return lbsCity == null ? "" : lbsCity;
	}

	public long getP1() {
		return p1Value;
	}

	public int getP2() {
		return p2Value;
	}

	public int getP3() {
		return p3Value;
	}

	/** 返回当前帖子点赞操作 **/
	public int getLikeAction() {
		// Returns 0 when the post is already liked and 1 otherwise, which is the opposite of the
		// current state.
		return isLike ? 0 : 1;
	}

	public boolean hasTags() {
		return tagList != null && tagList.size() > 0;
	}

	public boolean isHotReply() {
		return dynamicType == HOT_REPLY && replyModel != null;
	}

	public long getReplyId() {
		// A top-level topic (dynamicId 0) yields 0.
		return dynamicId > 0 ? id : 0;
	}

	public ArrayList<DynamicTag> getDynamicTagList() {
		return tagList;
	}

	public int getDynamicType() {
		return dynamicType;
	}

	public DynamicAndReplyModel getReplyModel() {
		return replyModel;
	}

	public int getVoteStatus() {
		return voteStatus;
	}

	public int getVoteUserCount() {
		return voteUserCount;
	}

	public ArrayList<DynamicListUserFollowCar> getUserFollowCar() {
		return userFollowCars;
	}

	public UserRatingsEntity getUserRatings() {
		return userRatings;
	}

	public void setUserRatings(UserRatingsEntity userRatings) {
		this.userRatings = userRatings;
	}

	public UserXpEntity getUserXp() {
		return userXp;
	}

	public void setUserXp(UserXpEntity userXp) {
		this.userXp = userXp;
	}
	
	public DynamicAndReplyModel(DynamicModel dyModel) {
		this.id = dyModel.getId();
		this.uId = dyModel.getuId();
		this.uName = dyModel.getuName();
		this.avatarUrl = dyModel.getHeadImg();
		this.createTime = dyModel.getCreateTime();
		this.lbsCity = dyModel.getLbsCity();
		this.replyCount = dyModel.getReplyCount();
		this.likeCount = dyModel.getLikeCount();
		this.tagList = dyModel.getTagList();
		this.setType(dyModel.getType());
		this.title = dyModel.getTitle();
		this.userRatings = dyModel.getUserRatings();
		this.userFollowCars = dyModel.getUserFollowCar();

		try {
			// An empty or null content list makes this throw. The catch leaves content null, and
			// parseContentSpanned later turns it into "".
			this.content = dyModel.getContentList().get(0).getDes();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			List<DynamicModel.Content> mContents = dyModel.getContentList();
			// Assigned before the loop, so a failure below still leaves an empty, non-null list,
			// and parseData then skips its imgUrls parsing.
			imgs = new ArrayList<DynamicImageModel>();
			for (DynamicModel.Content content : mContents) {
				// Content types 1 and 2 each add an image from their URL. Type 3 is cast to
				// VoteGroupModel for the vote count and status.
				if(content.getType() == 1 || content.getType() == 2){
					String url =  content.getUrl();
					DynamicImageModel image = new DynamicImageModel(url);
					imgs.add(image);
					continue;
				}else if(content.getType() == 3){
					//投票活动，投票类型
					VoteGroupModel mAttr = (VoteGroupModel) content.getAttr();
					voteUserCount = mAttr.getVoteUserCount();
					voteStatus = mAttr.getVoteStatus();
				}
			}

			//处理内容
			if(imgs.size() > 1){
				//多于一张图片，取第一张作为封面图
				coverImg = imgs.get(0).originalUrl;
				for(DynamicImageModel image : imgs){
					image.parseWAndH(2);
				}
			}else if(imgs.size() == 1){
				//单张图片或者视频
				coverImg = imgs.get(0).originalUrl;
				imgs.get(0).parseWAndH(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isMainModel() {
		return dynamicId == 0 && pid == 0;
	}

	private boolean needEllipsize() {
		// && binds tighter than ||, so this is three cases. For example, type 4 with dynamicId 0
		// and pid 0 gives true, while the same with pid 7 gives false.
		return dynamicType == NORMAL_DYNAMIC && dynamicId == 0 && pid == 0 || dynamicType == HOT_REPLY && dynamicId >= 0 && pid == 0
				|| dynamicType == ASK_DYNAMIC && dynamicId == 0 && pid == 0;
	}

	public CharSequence getSpannedComment() {
		// Built only once. Later calls reuse the cached text.
		if (spannedText == null) {
			parseCommentSpanned();
		}
		CharSequence spanned;
		if (id == MORE_COMMENT_ID) {
			spanned = spannedText;
		} else {
			// A new builder is made on each call, so the cache keeps no time and the time is
			// re-formatted every call. For example, with "Tom：hi  " (8 chars) and a 5-char time,
			// both spans cover offsets 8 to 13.
			int spannedTextLength = spannedText.length();
			SpannableStringBuilder ssb = new SpannableStringBuilder(spannedText);
			ssb.append(DateFormatUtils.formatTime(createTime));
			int timeLength = ssb.length();
			ssb.setSpan(new RelativeSizeSpan(0.8f), spannedTextLength, timeLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), spannedTextLength, timeLength,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			spanned = ssb;
		}
		return spanned;
	}

	public CharSequence getSpannedContent() {
		if (spannedContent == null) {
			parseContentSpanned();
		}
		return spannedContent;
	}

	private static int BLUE = Color.parseColor("#38639c");

	public void parseData() {
		// For a cover post the title replaces content, and the single image is forced to 168×168
		// after parseWAndH(1).
		if (dynamicType == COVER_DYNAMIC) {
			content = title;
			imgs = new ArrayList<DynamicImageModel>();
			DynamicImageModel image = new DynamicImageModel(coverImg);
			image.parseWAndH(1);
			image.h = COVER_WIDTH;
			image.w = COVER_WIDTH;
			imgs.add(image);
		}
		// Runs only when imgs is still unset. "a.jpg|b.jpg" splits on the escaped pipe into two
		// images sized with mode 2, while "a.jpg" gives one image sized with mode 1.
		if (imgs == null && imgUrls != null && imgUrls.length() > 0) {
			imgs = new ArrayList<DynamicImageModel>();
			String[] imgArrays = imgUrls.split("\\|");
			for (String s : imgArrays) {
				DynamicImageModel image = new DynamicImageModel(s);
				int type = imgArrays.length == 1 ? 1 : 2;
				image.parseWAndH(s, type);
				imgs.add(image);
			}
		}

		parseContentSpanned();
		// Passes the total replyCount, not the list size, as the limit that triggers trimming.
		processComments(true, getComments(), replyCount);
		if (replyModel != null) {
			// The type is set first so that needEllipsize and the picture-icon step treat the
			// nested model as a hot reply.
			replyModel.setType(HOT_REPLY);
			replyModel.parseData();
		}
	}

	@SerializedName("comments")
	private List<DynamicAndReplyModel> comments;

	/**
	 * A reply is marked toCommentUser when it answers a sub-reply (pid differs from rootReplyId)
	 * addressed to someone else. For example, pid 12, root 10, toUId 7 and uId 5 give true, and
	 * pid 10 with root 10 gives false.
	 */
	public void processComments(boolean isMain, List<DynamicAndReplyModel> comments, int replyMaxSize) {
		if (comments != null) {
			for (int i = 0; i < comments.size(); i++) {
				DynamicAndReplyModel reply = comments.get(i);
				boolean isReply = reply.getPid() != reply.getRootReplyId();
				boolean toSelf = reply.getToUId() == reply.getuId();
				reply.setToCommentUser(isReply && !toSelf);
			}
			if (isMain && replyMaxSize > 3) {
				// Removes from the end while more than three remain. Six comments lose indices 5,
				// 4 and 3, and the "more" entry then makes four. The list must be mutable.
				for (int i = comments.size() - 1; i >= 0; i--) {
					if (comments.size() > 3) {
						comments.remove(i);
					}
				}
				// Appended whenever replyCount exceeds 3, even if the list held three or fewer.
				DynamicAndReplyModel commont = new DynamicAndReplyModel();
				commont.setContent("查看更多评论");
				commont.setId(-1);
				comments.add(commont);
			}
		}
	}

	/**
	 * Builds spannedContent for search results, where matches arrive wrapped in [kw] tags. It
	 * skips the emoji and icon handling of parseContentSpanned.
	 */
	public void parseSearchSpannedContent() {
		if (dynamicType == COVER_DYNAMIC) {
			content = title;
		}
		String initString = this.content;
		List<String> keywordList = getKWord(initString);
		if (keywordList != null && keywordList.size() > 0) {
			initString = initString.replaceAll("\\[kw\\]|\\[/kw\\]", "");
			spannedContent = new SpannableStringBuilder(initString);
			int startIndex = 0;
			for (String keyword : keywordList) {
				// Searching from just past the previous match keeps repeated keywords in order.
				// For example, "[kw]car[/kw] and [kw]car[/kw]s" becomes "car and cars" with red
				// spans at 0 to 3 and 8 to 11.
				startIndex = initString.indexOf(keyword, startIndex);
				spannedContent.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				startIndex += keyword.length();
			}
		} else {
			spannedContent = new SpannableStringBuilder(initString);
		}
	}

	private void parseContentSpanned() {
		if (content == null) {
			content = "";
		}

		// An already-built builder is kept, and the steps below act on it as it is.
		if (spannedContent == null) {
			spannedContent = new SpannableStringBuilder(content);
		}

		EmojiManager.applyEmoji(spannedContent,
				DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_16), DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_15));

		if (dynamicType == HOT_REPLY && replyModel != null && hasImgUrls()) {
			// The "a" is a placeholder that the EmojiSpan over offsets 0 to 1 draws as an icon,
			// and the two spaces separate it from the text.
			spannedContent.insert(0, "a  ");
			spannedContent.setSpan(new EmojiSpan(ResourceUtils.getContext(), ResourceIds.IconIds.icon_home_picture,
					DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_18), 1, DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_14)), 0, 1,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}

		if (dynamicType == ASK_DYNAMIC) {
			spannedContent.insert(0, "a  ");
			spannedContent.setSpan(new EmojiSpan(ResourceUtils.getContext(), ResourceIds.IconIds.icon_home_ask,
					DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_18), 1, DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_14)), 0, 1,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		if (needEllipsize()) {
			spannedContent = handleEllipsize(spannedContent, 1, TextLayoutHelper.expandSuffix, TextLayoutHelper.expandSuffixLength);
		}
	}

	/**
	 * Returns the input unchanged when the layout fits in three lines or any step throws.
	 * Otherwise it returns the text cut to end within three lines, with the suffix appended. Type
	 * 1 also makes the suffix clickable.
	 */
	private SpannableStringBuilder handleEllipsize(SpannableStringBuilder spannedContent, int type, SpannableStringBuilder suffix, int suffixLength) {
		SpannableStringBuilder ssb = spannedContent;
		try {
			Layout layout = TextLayoutHelper.buildLayout(spannedContent, type);
			if (layout.getLineCount() > 3) {// 不超过三行，不需要ellipsizer
				if (type == 1) {
					suffix.setSpan(
							new DynamicDetailClickListener(new TextLink(suffix.toString()).setUnderlined(false)),
							0, suffixLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				// End offset of the third line, since line indexes start at 0.
				int start = layout.getLineEnd(2);// 前三行文字的结束位置
				if (start <= suffixLength + 2) {
					// 没必要截取
					ssb.append(suffix);
				} else {
					// Leaves room for the suffix plus two characters. For example, a third line
					// ending at 60 with suffixLength 4 keeps 54 chars.
					SpannableStringBuilder truncated = (SpannableStringBuilder) spannedContent.subSequence(0, start - suffixLength - 2);
					int end = truncated.length();
					int start1 = end - 10;
					if (start1 < 0) {
						start1 = 0;
					}
					CharSequence charSequence = truncated.subSequence(start1, end);
					String compareString = charSequence.toString();
					// Checks the last ten chars for '[' so that a half-cut emoji code is removed.
					// With 54 chars and '[' at offset 7 of that window, the text is cut to 51.
					int dx = compareString.indexOf('[');
					if (dx > -1) {
						// 有表情，从 [ 处截掉
						truncated = (SpannableStringBuilder) truncated.subSequence(0, start1 + dx);
					}
					end = truncated.length();
					// An empty result makes charAt throw, and the catch then returns the uncut
					// text.
					char ch = truncated.charAt(end - 1);
					if (CharClassifier.isPunctuation(ch)) {
						truncated = (SpannableStringBuilder) truncated.subSequence(0, end - 1);// 标点符号结尾，去掉
					}
					ssb = truncated.append(suffix);
				}
			}
		} catch (Exception e) {
		}
		return ssb;
	}

	/**
	 * 通过正则表达式，提取出关键字
	 */
	public List<String> getKWord(String text) {
		// The lazy group matches each tag pair separately, so "[kw]a[/kw]x[kw]b[/kw]" yields ["a",
		// "b"] rather than one long match.
		List<String> result = new ArrayList<>();

		// Gives the pattern \[kw\](.+?)\[/kw\]; group 1 is the keyword, in any script.
		String reg = "\\" + keywordOpenTag + "(.+?)" + "\\" + keywordCloseTag;

		Pattern p = Pattern.compile(reg);

		Matcher m = p.matcher(text);

		while (m.find()) {

			result.add(m.group(1));
		}

		return result;
	}

	public void parseCommentSpanned() {
		hierarchyType = 2;

		// Rebuilt from scratch on each call, unlike spannedContent.
		spannedText = new SpannableStringBuilder();

		if (id == MORE_COMMENT_ID) {
			// 查看更多评论
			spannedText.append(content);
			spannedText.setSpan(new ForegroundColorSpan(BLUE), 0, spannedText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			String comment = content;
			if (!TextUtils.isEmpty(imgUrls)) {
				//图片回复
				if (!comment.startsWith("[图片]")) {
					comment = "[图片]" + comment;
				}
			}
			if (toCommentUser) {
				// append returns the builder, so each length is the end offset of the segment just
				// added. With "Tom", a two-char reply string and "Ann", the links cover 0 to 3 and
				// 5 to 8.
				int uNameStart = spannedText.append(uName).length();
				int toUNameStart = spannedText.append(ResourceUtils.getString(ResourceIds.StringIds.reply)).length();
				int spanTailStart = spannedText.append(toUName == null ? "" : toUName).length();
				spannedText.append("：").append(comment).append("  ");
				TextLink link = new TextLink(uName).setUnderlined(false);
				spannedText.setSpan(new UserProfileClickListener(uId, link), 0, uNameStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				TextLink toNameLink = new TextLink(toUName).setUnderlined(false);
				spannedText.setSpan(new UserProfileClickListener(toUId, toNameLink), toUNameStart, spanTailStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			} else {
				int uNameStart = spannedText.append(uName).length();
				spannedText.append("：").append(comment).append("  ");
				TextLink link = new TextLink(uName).setUnderlined(false);
				spannedText.setSpan(new UserProfileClickListener(uId, link), 0, uNameStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
			// Applied after the name spans are set and over the whole line, names included.
			EmojiManager.applyEmoji(spannedText, DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_13), DisplayUtils.getDimensionPixelSize(ResourceIds.FontDimenIds.font_13));
		}
		if (commentNeedEllipsize) {
			// Type 2 adds no click span to the ellipsis suffix.
			spannedText = handleEllipsize(spannedText, 2, TextLayoutHelper.ellipsisSuffix, TextLayoutHelper.truncatedSuffixLength);
		}
	}

	@Override
	public DynamicAndReplyModel clone() {
		DynamicAndReplyModel reply = null;
		try {
			reply = (DynamicAndReplyModel) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Joins tag ids with commas. For example, tags 3 and 7 give "3,7", and a null or empty list
	 * gives "".
	 */
	public static String buildTags(List<DynamicTag> smencodes) {
		StringBuilder sb = new StringBuilder();
		if (smencodes != null && smencodes.size() > 0) {
			for (int i = 0; i < smencodes.size(); i++) {
				sb.append(smencodes.get(i).getTagId()).append(",");
			}
			String tagIds = sb.toString();
			if (tagIds.endsWith(",") && tagIds.length() > 1) {
				tagIds = tagIds.substring(0, tagIds.length() - 1);
			}
			return tagIds;
		}
		return "";
	}

	/**
	 * Parcelable tag whose writeToParcel writes the id and then the name. The Parcel constructor
	 * must read them in that same order.
	 */
	public static class DynamicTag implements Parcelable, Serializable {
		@SerializedName("tag_id")
		int tagId;
		@SerializedName("tag_name")
		String tagName;

		public int getTagId() {
			return tagId;
		}

		public String getTagName() {
			return tagName;
		}

		public DynamicTag() {
		}

		public DynamicTag(int tagId, String tagName) {
			this.tagId = tagId;
			this.tagName = tagName;
		}

		public void setTagId(int tagId) {
			this.tagId = tagId;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.tagId);
			dest.writeString(this.tagName);
		}

		public static final Creator<DynamicTag> CREATOR = new DynamicTagCreator();

		protected DynamicTag(Parcel in) {
			this.tagId = in.readInt();
			this.tagName = in.readString();
		}

	}

}
