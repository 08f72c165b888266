package com.calbedor.community.publish.view;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.presenter.dynamic.atom.SpeechInputPresenter;

import java.util.ArrayList;

/**
 * The long post editor as its presenter (presenter.publish.DynamicPublishPresenter) sees it: the
 * cards, the chosen circles, the vote block, the place and the sort mode. Voice input writes into
 * it as a SpeechView.
 */
public interface PublishView extends SpeechInputPresenter.SpeechView {
    void onEntitiesLoaded(int start, int end, ArrayList<PublishEntity> entities);

    ArrayList<PublishEntity> getEntities();

    void onEntityAdded(PublishEntity entity);

    void onImageAdded(Image image);

    void onImagesLoaded(ArrayList<Image> images);

    void onChooseType(int index);

    void onTagsSelected(ArrayList<DynamicAndReplyModel.DynamicTag> tags);

    void onImageRemoved(int count);

    void onVotesLoaded(ArrayList<VoteModel> votes);

    void setLoading(boolean voteEnabled);

    void setSubmitEnabled(boolean sortMode);

    void setLocationText(String text);

    void finishPublish();
}
