package com.calbedor.community.manager.drafts;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.model.model.VoteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft of a dynamic or a question: its images and vote options besides the text and tags. The
 * publish screen sets the cache type (TYPE_DYNAMIC or TYPE_QUESTION).
 */
public class DynamicCache extends Cache {

    private List<Image> images;

    private ArrayList<VoteModel> votes;

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public ArrayList<VoteModel> getVotes() {
        return votes;
    }

    public void setVotes(ArrayList<VoteModel> votes) {
        this.votes = votes;
    }

    public DynamicCache() {
        setCacheType(CacheType.TYPE_DYNAMIC);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.votes);
    }

    protected DynamicCache(Parcel in) {
        super(in);
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.votes = in.createTypedArrayList(VoteModel.CREATOR);
    }

    public static final Parcelable.Creator<DynamicCache> CREATOR = new DynamicCacheCreator();
}
