package com.calbedor.community.contract2;

import android.widget.EditText;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.common.interfaces.ToastHost;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.presenter.dynamic.atom.SpeechInputPresenter.SpeechView;

import java.util.ArrayList;

public interface DynamicEditView extends ToastHost, ReplyInputCallback, SpeechView {
    void setPicPath(String picPath);

    void setVoicePath(String voicePath);

    void setDynamicTags(ArrayList<DynamicAndReplyModel.DynamicTag> dynamicTagList);

    /**
     * Text and voice counts are ints, kept apart from the text returned by getContentText.
     */
    void setTextNum(int textNum);

    void setVoiceNum(int voiceNum);

    @Override
    EditText getEditText();

    String getContentText();

    void setImages(ArrayList<Image> data);
}
