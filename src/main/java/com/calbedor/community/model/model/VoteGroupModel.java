/*
 * Holds one vote group read from JSON under its serialized field names, including its list of
 * VoteModel items, and carries it between Android components as a Parcelable. The Parcel
 * constructor reads the fields back in the same order that writeToParcel writes them: group id,
 * item list, status, allowed item count, user count, voted count.
 */
package com.calbedor.community.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbedor.community.common.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoteGroupModel extends BaseModel implements Parcelable {
    @SerializedName("vote_group_id")
    private int voteGroupId;

    @SerializedName("vote_item_list")
    private List<VoteModel> voteItemList;

    @SerializedName("vote_status")
    private int voteStatus;

    @SerializedName("can_vote_item_count")
    private int canVoteItemCount;

    @SerializedName("vote_user_count")
    private int voteUserCount;

    @SerializedName("has_voted_count")
    private int hasVotedCount;

    public int getVoteGroupId() {
        return voteGroupId;
    }

    public void setVoteGroupId(int voteGroupId) {
        this.voteGroupId = voteGroupId;
    }

    public List<VoteModel> getVoteItemList() {
        return voteItemList;
    }

    public void setVoteItemList(List<VoteModel> voteItemList) {
        this.voteItemList = voteItemList;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getCanVoteItemCount() {
        return canVoteItemCount;
    }

    public void setCanVoteItemCount(int canVoteItemCount) {
        this.canVoteItemCount = canVoteItemCount;
    }

    public int getHasVotedCount() {
        return hasVotedCount;
    }

    public void setHasVotedCount(int hasVotedCount) {
        this.hasVotedCount = hasVotedCount;
    }

    public int getVoteUserCount() {
        return voteUserCount;
    }

    public void setVoteUserCount(int voteUserCount) {
        this.voteUserCount = voteUserCount;
    }

    /**
     * Gson calls this no-arg constructor when it creates instances.
     */
    public VoteGroupModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.voteGroupId);
        // A null item list is written as a marker and comes back as null from
        // createTypedArrayList, so null survives the round trip. Each item is written through
        // VoteModel's own writeToParcel.
        dest.writeTypedList(this.voteItemList);
        dest.writeInt(this.voteStatus);
        dest.writeInt(this.canVoteItemCount);
        dest.writeInt(this.voteUserCount);
        dest.writeInt(this.hasVotedCount);
    }

    /**
     * A new field needs a read here and a write in writeToParcel at the same position; otherwise
     * every later field is read from the wrong bytes.
     */
    protected VoteGroupModel(Parcel in) {
        this.voteGroupId = in.readInt();
        this.voteItemList = in.createTypedArrayList(VoteModel.CREATOR);
        this.voteStatus = in.readInt();
        this.canVoteItemCount = in.readInt();
        this.voteUserCount = in.readInt();
        this.hasVotedCount = in.readInt();
    }

    public static final Creator<VoteGroupModel> CREATOR = new VoteGroupModelCreator();
}
