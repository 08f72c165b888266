/*
 * Carries one feed post as mapped from the server, plus client-side like, oppose and owner flags.
 * The post body arrives as a JSON string in contentJson. parseContentJson must be called
 * afterwards to turn that string into the Content list; until then getContentList returns null.
 * Parsing builds a Gson whose registered deserializer reads each item field by field and decodes
 * its attr object according to the item's type. Tag lookup, the time-and-city label and the like
 * action are derived from the mapped fields.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicModel extends BaseModel {

    @SerializedName("id")
    private long id;
    @SerializedName("uid")
    private int uId;
    @SerializedName("uname")
    private String uName;
    @SerializedName("head_img")
    private String headImg;
    @SerializedName("title")
    private String title;
    /**
     * Raw JSON text of the post body; it is turned into contentList only by parseContentJson.
     */
    @SerializedName("content_json")
    private String contentJson;
    @SerializedName("create_time")
    private Date createTime;
    @SerializedName("lbs_city")
    private String lbsCity;
    @SerializedName("lbs_address")
    private String lbsAddress;
    @SerializedName("lbs_landmark")
    private String lbsLandmark;
    @SerializedName("lbs_lon")
    private double lbsLon;
    @SerializedName("lbs_lat")
    private double lbsLat;
    @SerializedName("reply_count")
    private int replyCount;
    @SerializedName("like_count")
    @Expose(serialize = false, deserialize = false)
    private int likeCount;
    @Expose(serialize = false, deserialize = false)
    private boolean isLike;
    @Expose(serialize = false, deserialize = false)
    private boolean isOppose;
    @SerializedName("replys")
    private List<DynamicAndReplyModel> replies;
    @SerializedName("like_list")
    private List<DynamicLikeUserModel> likeList;
    @SerializedName("type")
    private int type;
    @SerializedName("tags")
    private String tags;
    /**
     * Read by containCircleId, which expects it to be non-null.
     */
    @SerializedName("tag_list")
    private ArrayList<DynamicAndReplyModel.DynamicTag> tagList;
    @SerializedName("user_ratings")
    private UserRatingsEntity userRatings; //用户荣耀信息
    @SerializedName("user_follow_car")
    ArrayList<DynamicListUserFollowCar> userFollowCar;  //用户已关注的车列表
    @SerializedName("istop")
    private boolean isTop;
    @SerializedName("isdel")
    private boolean isDel;
    @SerializedName("bbs_name")
    private String topicName;
    @SerializedName("bbs_id")
    private int circleId;

    /**
     * Client-side only; set by callers through setOwner.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean isOwner;

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    /**
     * Returns true as soon as a tag with the given id is found, otherwise false. tagList must be
     * set first, because the loop dereferences it directly.
     */
    public boolean containCircleId(int circleid) {
        boolean isroot = false;
        for (DynamicAndReplyModel.DynamicTag tag : tagList) {
            if (tag.tagId == circleid) {
                isroot = true;
                break;
            }
        }
        return isroot;
    }

    /**
     * One item of the post body. attr holds an object chosen by type during parsing and stays null
     * when no decoder matches.
     */
    public static class Content extends BaseModel {
        @SerializedName("url_fk")
        private int urlFk;
        @SerializedName("type")
        private int type;
        @SerializedName("des")
        private String des;
        @SerializedName("url")
        private String url;
        @SerializedName("attr")
        private Object attr;

        public int getUrlFk() {
            return urlFk;
        }

        public void setUrlFk(int urlFk) {
            this.urlFk = urlFk;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getAttr() {
            return attr;
        }

        public void setAttr(Object attr) {
            this.attr = attr;
        }

        /**
         * Equality uses only type, des and url, so items that differ only in urlFk or attr compare
         * equal. hashCode must keep to the same three fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Content content = (Content) o;

            if (type != content.type) return false;
            if (des != null ? !des.equals(content.des) : content.des != null) return false;
            return !(url != null ? !url.equals(content.url) : content.url != null);

        }

        @Override
        public int hashCode() {
            // Combines the same three fields with the usual multiplier of 31, counting a null
            // string as 0.
            int result = type;
            result = 31 * result + (des != null ? des.hashCode() : 0);
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }
    }

    /**
     * Not read from JSON directly; filled by parseContentJson or setContentList.
     */
    @Expose(serialize = false, deserialize = false)
    private List<Content> contentList;

    /**
     * A null contentJson gives an empty list rather than null. Otherwise each call builds a fresh
     * Gson, and malformed JSON throws from fromJson. The custom deserializer applies only if the
     * type from DynamicContentsTypeToken equals the type registered in GsonBuilderHelper.
     */
    public void parseContentJson() {
        if (contentJson == null) {
            contentList = new ArrayList<>();
        } else {
            Gson gson = new GsonBuilderHelper().buildGson();
            contentList = gson.fromJson(contentJson, new DynamicContentsTypeToken(this).getType());
        }
    }

    /**
     * Registers ContentListDeserializer for the list type taken from
     * DynamicInnerContentsTypeToken.
     */
    class GsonBuilderHelper {
        TypeToken<List<Content>> typeToken;

        GsonBuilderHelper() {
            typeToken = new DynamicInnerContentsTypeToken(this);
        }

        public Gson buildGson() {
            GsonBuilder builder = new GsonBuilder();
            ContentListDeserializer deserializer = new ContentListDeserializer();
            builder.registerTypeAdapter(typeToken.getType(), deserializer);
            // The naming policy does not touch Content items, because the deserializer reads their
            // keys by exact name.
            builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
            return builder.create();
        }

        public class ContentListDeserializer implements JsonDeserializer<List<Content>> {

            @Override
            public List<Content> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return parseContentList(json, typeOfT, context);
            }

            /**
             * Builds each Content by hand and sets only the keys that are present, so missing keys
             * leave 0 or null. json must be an array and every element an object, otherwise Gson
             * throws IllegalStateException.
             */
            public List<Content> parseContentList(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                List<Content> list = new ArrayList<>();
                JsonArray arr = json.getAsJsonArray();
                if (arr != null) {
                    for (int i = 0; i < arr.size(); i++) {
                        Content model = new Content();
                        JsonObject obj = arr.get(i).getAsJsonObject();
                        if (obj.has("url_fk")) {
                            model.setUrlFk(obj.get("url_fk").getAsInt());
                        }

                        if (obj.has("type")) {
                            model.setType(obj.get("type").getAsInt());
                        }

                        if (obj.has("des")) {
                            model.setDes(obj.get("des").getAsString());
                        }

                        if (obj.has("url")) {
                            model.setUrl(obj.get("url").getAsString());
                        }

                        // type is read earlier in the loop, so it is known here. Types 3, 4 and 5
                        // each decode attr through JsonUtils with their own type token; any other
                        // type stores null. attr itself must be a JSON object.
                        if (obj.has("attr")) {
                            JsonObject attr = obj.getAsJsonObject("attr");
                            Object attrModel = null;
                            if (model.getType() == 3) {
                                attrModel = JsonUtils.fromJson(attr.toString(), new VoteGroupModelTypeToken(this).getType());
                            } else if (model.getType() == 4) {
                                attrModel = JsonUtils.fromJson(attr.toString(), new VideoModelTypeToken(this).getType());
                            } else if (model.getType() == 5) {
                                attrModel = JsonUtils.fromJson(attr.toString(), new VideoOtherModelTypeToken(this).getType());
                            }
                            model.setAttr(attrModel);
                        }
                        list.add(model);


                    }
                }
                return list;
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getLbsCity() {
        return lbsCity;
    }

    public void setLbsCity(String lbsCity) {
        this.lbsCity = lbsCity;
    }

    public String getLbsAddress() {
        return lbsAddress;
    }

    public void setLbsAddress(String lbsAddress) {
        this.lbsAddress = lbsAddress;
    }

    public String getLbsLandmark() {
        return lbsLandmark;
    }

    public void setLbsLandmark(String lbsLandmark) {
        this.lbsLandmark = lbsLandmark;
    }

    public double getLbsLon() {
        return lbsLon;
    }

    public void setLbsLon(double lbsLon) {
        this.lbsLon = lbsLon;
    }

    public double getLbsLat() {
        return lbsLat;
    }

    public void setLbsLat(double lbsLat) {
        this.lbsLat = lbsLat;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isOppose() {
        return isOppose;
    }

    public void setOppose(boolean oppose) {
        isOppose = oppose;
    }

    public List<DynamicAndReplyModel> getReplies() {
        return replies;
    }

    public void setReplies(List<DynamicAndReplyModel> replies) {
        this.replies = replies;
    }

    public List<DynamicLikeUserModel> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<DynamicLikeUserModel> likeList) {
        this.likeList = likeList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public ArrayList<DynamicAndReplyModel.DynamicTag> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<DynamicAndReplyModel.DynamicTag> tagList) {
        this.tagList = tagList;
    }

    public UserRatingsEntity getUserRatings() {
        return userRatings;
    }

    public void setUserRatings(UserRatingsEntity userRatings) {
        this.userRatings = userRatings;
    }

    public ArrayList<DynamicListUserFollowCar> getUserFollowCar() {
        return userFollowCar;
    }

    public void setUserFollowCar(ArrayList<DynamicListUserFollowCar> userFollowCar) {
        this.userFollowCar = userFollowCar;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    /**
     * Joins the formatted createTime and lbsCity with a space. A null city appears as the text
     * "null" because of string concatenation.
     */
    public String getTimeAndCity() {
        return DateFormatUtils.formatDate(createTime) + " " + lbsCity;
    }


    /**
     * Returns 0 when the post is already liked and 1 when it is not.
     */
    public int getLikeAction() {
        return isLike ? 0 : 1;
    }
    /**
     * Copies only the id, and every other field keeps its default. A null input returns null.
     */
    public static DynamicModel trans(DynamicAndReplyModel dynamicAndReplyModel){
        DynamicModel dynamicModel=null;
        if(dynamicAndReplyModel!=null){
            dynamicModel=new DynamicModel();
            dynamicModel.setId(dynamicAndReplyModel.getId());
        }

        return dynamicModel;
    }
}
