/*
 * Declares a dynamic editing screen that joins the toast, reply input and speech contracts; it is
 * given text, a location, the chosen circles, counts and images, and it hands back its EditText,
 * content and Intent.
 */
package com.calbedor.community.contract2;

import android.content.Intent;
import android.widget.EditText;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.common.interfaces.ToastHost;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.presenter.dynamic.atom.SpeechInputPresenter.SpeechView;

import java.util.ArrayList;

public interface DynamicEditView extends ToastHost, ReplyInputCallback, SpeechView {
    void setContent(String content);

    void showLocation(String location);

    void showSelectedCircles(ArrayList<DynamicAndReplyModel.DynamicTag> dynamicTagList);

    /**
     * The circle and vote counts are ints, kept apart from the text returned by getContent.
     */
    void updateAddCircleButton(int currentTagCount);

    void showVoteCount(int voteCount);

    /**
     * Overrides a getEditText declared in one of the three supertypes, so this interface returns
     * an EditText.
     */
    @Override
    EditText getEditText();

    String getContent();

    Intent getIntent();

    void showImages(ArrayList<Image> data);
}
