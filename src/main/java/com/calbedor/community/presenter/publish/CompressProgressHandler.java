/*
 * Receives image-compression status messages on the handler that the publish presenter gives its
 * ImageCompressor, and shows them in the presenter's compress dialog and view. Code 0 reports one
 * compressed image, 1 an error and 2 completion, which schedules a ClearProgressTask on this same
 * handler. Every branch first checks that compressDialog exists, so messages arriving after
 * onDestroy clears it change nothing.
 */
package com.calbedor.community.presenter.publish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.ToastUtils;

class CompressProgressHandler extends Handler {
    final DynamicPublishPresenter presenter;

    CompressProgressHandler(DynamicPublishPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        switch (msg.what) {
            case 0:
                if (presenter.compressDialog != null) {
                    // arg2 fills the slot that onImageChooseResult fills with 1, and arg1 the slot
                    // it fills with images.size(), so arg2 is the running count and arg1 the
                    // total.
                    String format = ResourceUtils.getString(R.string.compress_progress, msg.arg2, msg.arg1);
                    presenter.compressDialog.setMessage(format);
                    Image image = data.getParcelable("image");
                    presenter.view.onImageAdded(image);
                }
                break;
            case 1:
                if (presenter.compressDialog != null) {
                    presenter.compressDialog.dismiss();
                    ToastUtils.showOrServerError("压缩图片出错");
                }
                break;
            case 2:
                if (presenter.compressDialog != null) {
                    presenter.compressDialog.setMessage("图片压缩完成");
                    presenter.compressDialog.dismiss();
                    presenter.uiHandler.postDelayed(new ClearProgressTask(this), 600);
                }
                break;
        }
    }
}
