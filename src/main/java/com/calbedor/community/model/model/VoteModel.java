/*
 * Holds one vote option, with its item id, group id, text, user count and voted flag, read from
 * JSON under its serialized names and passed between components as a Parcelable. buildVote turns a
 * list of these into a JSON object that holds only the option texts.
 */
package com.calbedor.community.model.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteModel extends BaseModel implements Parcelable {

    public static final int BTN_ID = -100;

    @SerializedName("vote_item_id")
    private int voteItemId;

    @SerializedName("vote_group_id")
    private int voteGroupId;

    /**
     * Starts as an empty string rather than null, so it stays empty when the JSON lacks this key,
     * as long as the no-arg constructor runs.
     */
    @SerializedName("vote_item_content")
    private String voteContent="";

    @SerializedName("vote_user_count")
    private int voteUserCount;

    @SerializedName("has_voted")
    private boolean hasVoted;

    public int getVoteItemId() {
        return voteItemId;
    }

    public void setVoteItemId(int voteItemId) {
        this.voteItemId = voteItemId;
    }

    public int getVoteGroupId() {
        return voteGroupId;
    }

    public void setVoteGroupId(int voteGroupId) {
        this.voteGroupId = voteGroupId;
    }

    public String getVoteContent() {
        return voteContent;
    }

    public void setVoteContent(String voteContent) {
        this.voteContent = voteContent;
    }

    public int getVoteUserCount() {
        return voteUserCount;
    }

    public void setVoteUserCount(int voteUserCount) {
        this.voteUserCount = voteUserCount;
    }

    public boolean isHasVoted() {
        return hasVoted;
    }

    public void setHasVoted(boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    public VoteModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.voteItemId);
        dest.writeInt(this.voteGroupId);
        dest.writeString(this.voteContent);
        dest.writeInt(this.voteUserCount);
        // The boolean is sent as a single byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.hasVoted ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow the write order in writeToParcel, field by field.
     */
    protected VoteModel(Parcel in) {
        this.voteItemId = in.readInt();
        this.voteGroupId = in.readInt();
        this.voteContent = in.readString();
        this.voteUserCount = in.readInt();
        this.hasVoted = in.readByte() != 0;
    }

    public static final Creator<VoteModel> CREATOR = new VoteModelCreator();

    /**
     * Collects the non-empty vote contents into {"vote_item": [...]}.
     */
    public static JSONObject buildVote(List<VoteModel> voteModels) {
        JSONObject jVote = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // The output keeps the input order. Contents "A", "", null and "B" give
            // {"vote_item":["A","B"]}, and an empty list still gives the key with an empty array.
            // A null list throws NullPointerException, which the JSONException catch does not
            // handle.
            for (VoteModel model : voteModels) {
                if (!TextUtils.isEmpty(model.getVoteContent())) {
                    jsonArray.put(model.getVoteContent());
                }
            }
            jVote.putOpt("vote_item", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jVote;
    }

    @Override
    public String toString() {
        // Only the option text is printed.
        return "VoteModel{" +
                "voteContent='" + voteContent + '\'' +
                '}';
    }
}
