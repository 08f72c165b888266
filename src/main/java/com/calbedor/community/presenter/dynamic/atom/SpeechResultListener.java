/*
 * Passes iFlytek recognizer callbacks on to the SpeechInputPresenter's view. Each partial or final
 * result is parsed and written into the view's EditText at the cursor. Begin, end and error events
 * are passed on as onSpeechBegin and onSpeechEnd. onSpeechEnd can run more than once in a session,
 * at end of speech and again on the last result, so the view must accept repeated calls.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.utils.log.KLog;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class SpeechResultListener implements RecognizerListener {

    final SpeechInputPresenter presenter;

    SpeechResultListener(SpeechInputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, final boolean isLast) {

        String result = presenter.parseResult(recognizerResult.getResultString());

        EditText editText = presenter.view.getEditText();

        // min and max make a backwards selection behave like a forward one. Example: in "abc", a
        // cursor at 1 gives "a" + result + "bc", and a selection from 1 to 3 gives "a" + result. A
        // cursor at 3, or no cursor (-1), appends.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());

        Editable editable = editText.getEditableText();

        // 有光标时在光标处插入或替换选中内容，否则追加到末尾
        if (start < 0 || start >= editable.length()) {
            editable.append(result);
        } else if (start == end) {
            editable.insert(start, result);
        } else if (end > start) {
            editable.replace(start, end, result);
        }

        if(isLast) {
            presenter.view.onSpeechEnd();
        }

        KLog.info("IflytekPresenter", new Object[]{editable});

        KLog.info("IflytekPresenter", new Object[]{recognizerResult.getResultString()});
    }

    @Override
    public void onError(SpeechError speechError) {
        // The session is cancelled before the view is ended, and then the error description is
        // shown.
        presenter.recognizer.cancel();
        presenter.view.onSpeechEnd();

        ToastUtils.showCustom(speechError.getPlainDescription(true));
    }

    @Override
    public void onBeginOfSpeech() {
        presenter.view.onSpeechBegin();
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {
        presenter.view.onSpeechEnd();
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }
}
