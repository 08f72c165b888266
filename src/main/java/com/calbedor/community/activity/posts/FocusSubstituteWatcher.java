package com.calbedor.community.activity.posts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While the focused card is scrolled out of view, typing goes to the substitute field
 * (SyncEditTextTask copied the card's text into it); this writes it back into that card's entity.
 */
class FocusSubstituteWatcher implements TextWatcher {
    final PostsPublishActivity activity;

    FocusSubstituteWatcher(PostsPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.currentEntity != null) {
            activity.currentEntity.content = s.toString();
        }
    }
}
