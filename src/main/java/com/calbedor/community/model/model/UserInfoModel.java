/*
 * Holds a user's profile as mapped by Gson and, as a LitePal DataSupport subclass, can be stored
 * in the local database with uid as a unique column. Sex is held either as a numeric code or as a
 * Chinese word, and getSex, getSexCode and setCodeSex convert between the two forms, turning
 * anything unknown into male. The w100, w150 and base avatar URLs are derived from head_img_w80 by
 * stripping a size marker and adding one back before the file extension.
 */
package com.calbedor.community.model.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/*
 *用户信息的实体
 *简介:  登陆成功会保存数据库
 */
public class UserInfoModel extends DataSupport implements Serializable {
    /**
     * 需要保存到数据库的数据字段
     */
    private String uc_ticket;

    private String uname;

    /**
     * A JSON string kept apart from the user_follow_car list; nothing in this class keeps the two
     * in sync.
     */
    private String json_user_follow_car;

    private String uuid;
    @SerializedName("head_img_80")
    private String head_img_w80;
    /**
     * Unique column, so the table cannot hold two rows with the same uid.
     */
    @Column(unique = true)
    private int uid;
    /**
     * Accepts both the signature key and the alternate signiture key on input; Gson writes it back
     * out as signature.
     */
    @SerializedName(value = "signature", alternate = "signiture")
    private String signiture;
    /**
     * 以下修改资料也需要更新的字段
     */
    private String sex;//0保密;1男;2女  //需要进行转换男女
    @SerializedName("city_name")
    private String cityName;//北京
    private String need_fill_mobilephone;
    @SerializedName("driver_license_take_time")
    private String driverLicense;//领证时间
    private String iphone_obscure;//号码加密
    private String birthday;//生日
    private List<UserFollowCarEntity> user_follow_car;
    private UserRatingsEntity user_ratings;
    /**
     * 判断是否是修改个人资料的时候使用的
     */
    private String need_fill_userinfo;
    private String uname_mod_interval;
    private String uname_last_mod_time;
    private String now;
    /**
     * Starts as an empty list, so a newly built object returns an empty list rather than null.
     */
    private List<UserRoleModel> userRole = new ArrayList<UserRoleModel>();

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSigniture() {
        return signiture;
    }

    public void setSigniture(String signiture) {
        this.signiture = signiture;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {

        this.uname = uname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUc_ticket() {
        return uc_ticket;
    }

    public void setUc_ticket(String uc_ticket) {
        this.uc_ticket = uc_ticket;
    }

    public String getJson_user_follow_car() {
        return json_user_follow_car;
    }

    public void setJson_user_follow_car(String json_user_follow_car) {
        this.json_user_follow_car = json_user_follow_car;
    }

    /**
     * Takes a full image URL and replaces every _w<digits>_h<digits> marker (2 to 5 digits each)
     * with _w80, e.g. a_w200_h200.jpg becomes a_w80.jpg; a null argument throws
     * NullPointerException.
     */
    public void setHead_Img_Suffix(String suffix) {
        String defultStr = "_w\\d{2,5}_h\\d{2,5}";
        head_img_w80 = suffix.replaceAll(defultStr, "_w80");
    }

    public void setHead_img_w80(String head_img_w80) {
        this.head_img_w80 = head_img_w80;
    }

    public String getHead_img_w80() {
        return head_img_w80;
    }

    /**
     * Removes an _w80, _w100 or _w150 marker that precedes a dot, then inserts _w100 before the
     * last dot, e.g. x/a_w80.png gives x/a.png and then x/a_w100.png; returns an empty string when
     * no path is stored.
     */
    public String getHead_img_w100() {
        String mHead_img_w100 = "";
        if (!TextUtils.isEmpty(head_img_w80)) {
            String defultStr = head_img_w80.replaceAll("(_w80|_w100|_w150)\\.", ".");
            mHead_img_w100 = defultStr.substring(0, defultStr.lastIndexOf(".")) + "_w100" + defultStr.substring(defultStr.lastIndexOf("."));
        }
        return mHead_img_w100;
    }

    /**
     * Same steps as getHead_img_w100, with _w150 as the inserted marker.
     */
    public String getHead_img_w150() {
        String mHead_img_w150 = "";
        if (!TextUtils.isEmpty(head_img_w80)) {
            String defultStr = head_img_w80.replaceAll("(_w80|_w100|_w150)\\.", ".");
            mHead_img_w150 = defultStr.substring(0, defultStr.lastIndexOf(".")) + "_w150" + defultStr.substring(defultStr.lastIndexOf("."));
        }
        return mHead_img_w150;
    }

    /**
     * The stored URL with any _w80, _w100 or _w150 marker before a dot removed, or an empty string
     * if none is stored.
     */
    public String getHead_img() {

        return TextUtils.isEmpty(head_img_w80) ? "" : head_img_w80.replaceAll("(_w80|_w100|_w150)\\.", ".");
    }

    public List<UserRoleModel> getUserRole() {
        return userRole;
    }

    public void setUserRole(List<UserRoleModel> userRole) {
        this.userRole = userRole;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        if (isNumeric(sex)) {
            if ("1".equals(sex)) {
                return "男";
            } else if ("2".equals(sex)) {
                return "女";
            } else {
                return "男";
            }
        } else {
            if (!"男".equals(sex) && !"女".equals(sex)) {
                return "男";
            }
        }
        return sex;
    }

    /**
     * Inverse of getSex: returns 1 or 2 as stored, maps 男 to 1 and 女 to 2, and returns 1 for every
     * other value including null, e.g. a stored 0 becomes 1.
     */
    public String getSexCode() {
        if (isNumeric(sex)) {
            if (!"1".equals(sex) && !"2".equals(sex)) {
                return "1";
            }
            return sex;
        } else {
            if ("男".equals(sex)) {
                return "1";
            } else if ("女".equals(sex)) {
                return "2";
            } else {
                return "1";
            }
        }
    }

    /**
     * Stores the display word for a code: 1 becomes 男, 2 becomes 女, and anything else, null
     * included, becomes 男.
     */
    public  void setCodeSex(String sex){
        if ("1".equals(sex)) {
            this.sex = "男";
        } else if ("2".equals(sex)) {
            this.sex = "女";
        } else {
            this.sex = "男";
        }
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getNeed_fill_mobilephone() {
        return need_fill_mobilephone;
    }

    public void setNeed_fill_mobilephone(String need_fill_mobilephone) {
        this.need_fill_mobilephone = need_fill_mobilephone;
    }

    public String getNeed_fill_userinfo() {
        return need_fill_userinfo;
    }

    public void setNeed_fill_userinfo(String need_fill_userinfo) {
        this.need_fill_userinfo = need_fill_userinfo;
    }

    public String getUname_mod_interval() {
        return uname_mod_interval;
    }

    public void setUname_mod_interval(String uname_mod_interval) {
        this.uname_mod_interval = uname_mod_interval;
    }

    public String getIphone_obscure() {
        return iphone_obscure;
    }

    public void setIphone_obscure(String iphone_obscure) {
        this.iphone_obscure = iphone_obscure;
    }

    public String getUname_last_mod_time() {
        return uname_last_mod_time;
    }

    public void setUname_last_mod_time(String uname_last_mod_time) {
        this.uname_last_mod_time = uname_last_mod_time;
    }

    public UserRatingsEntity getUser_ratings() {
        return user_ratings;
    }

    public void setUser_ratings(UserRatingsEntity user_ratings) {
        this.user_ratings = user_ratings;
    }

    public List<UserFollowCarEntity> getUser_follow_car() {
        return user_follow_car;
    }

    public void setUser_follow_car(List<UserFollowCarEntity> user_follow_car) {
        this.user_follow_car = user_follow_car;
    }

    /**
     * True only for a non-empty string made entirely of ASCII digits; the pattern alone would also
     * match an empty string, which the TextUtils check rules out first.
     */
    public boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
