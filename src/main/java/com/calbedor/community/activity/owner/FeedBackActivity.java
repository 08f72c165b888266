/*
 * Collects a feedback text, an optional contact number and picked images, then sends them through
 * FeedBackPresenter. Picked images come back through onActivityResult, which rebuilds the
 * thumbnail row in imageLayout from selectedImages. submit validates the text and shows a loading
 * dialog. Without images it goes straight to submitFeedback; with images the presenter is asked to
 * upload the paths, and submitWithImages joins a list of result strings before submitFeedback
 * builds the request. resetForm and onSubmitFailed are the public ways a submission ends, and both
 * close the loading dialog.
 */
package com.calbedor.community.activity.owner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.dynamic.AhPhotoChooseActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.common.utils.BitmapUtils;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.model.request.AddCommentRequest;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.profile.FeedBackPresenter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends ToolBarActivity implements View.OnClickListener {
    private LoadingDialog loadingDialog;

    private LinearLayout imageLayout;
    private EditText contentEdit;
    private EditText phoneEdit;
    private ImageView addImageView;

    private FeedBackPresenter presenter;

    public static final int REQUEST_CHOOSE_IMAGE = 10001;
    public static final int REQUEST_PREVIEW_IMAGE = 10002;
    /**
     * This is the current selection. It is handed to the photo chooser and is replaced as a whole
     * by each returned result.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.feedback_add);
        initViews();
        initPresenter();
    }

    protected void initViews() {
        imageLayout = (LinearLayout) findViewById(R.id.layout_image);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        phoneEdit = (EditText) findViewById(R.id.phone_number);
        addImageView = (ImageView) findViewById(R.id.addimage);
        addImageView.setOnClickListener(this);

        //发送
        getToolBar().addRightText(R.string.feedback_publish).setOnClickListener(new FeedBackSubmitClickListener(this));
    }


    private void initPresenter() {
        presenter = new FeedBackPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addimage:
                AhPhotoChooseActivity.start(this, 4, selectedImages, REQUEST_CHOOSE_IMAGE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes rebuild the row the same way and differ only in the extra key the
        // image list is read from. Old thumbnails are cleared first, so a result replaces the
        // shown images rather than adding to them.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHOOSE_IMAGE) {
            if (data != null) {
                clearImageViews();
                // If the extra is missing, selectedImages becomes null, and submit then treats the
                // form as having no images.
                selectedImages = (ArrayList<Image>) data.getSerializableExtra("ChooseImages");
                if (selectedImages != null && selectedImages.size() > 0) {
                    for (int i = 0; i < selectedImages.size(); i++) {
                        ImageView imageView = createImageView();
                        addImageToLayout(imageView, selectedImages.get(i).getPath());
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PREVIEW_IMAGE) {
            if (data != null) {
                clearImageViews();
                selectedImages = (ArrayList<Image>) data.getSerializableExtra("ImageList");
                if (selectedImages != null && selectedImages.size() > 0) {
                    for (int i = 0; i < selectedImages.size(); i++) {
                        ImageView imageView = createImageView();
                        addImageToLayout(imageView, selectedImages.get(i).getPath());
                    }
                }
            }
        }
    }

    /**
     * The loop always reads child 0 rather than child i, because each removal shifts the remaining
     * children left. This relies on the add button being the last child, which addImageToLayout
     * keeps by inserting before it. With two thumbnails plus the button, three passes remove both
     * thumbnails and then make the button visible.
     */
    private void clearImageViews() {
        if (imageLayout != null) {
            int childCount = imageLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = imageLayout.getChildAt(0);
                if (childView != null) {
                    if (childView.getId() == R.id.addimage) {
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        imageLayout.removeView(childView);
                    }
                }
            }
        }
    }

    private void addImageToLayout(ImageView imageView, String path) {
        if (!TextUtils.isEmpty(path)) {
            // Decodes a sample sized for the 80dp thumbnail, then compresses it with a limit
            // argument of 50 * 1024 = 51200. An empty path still gets a view, just with no bitmap.
            imageView.setImageBitmap(BitmapUtils.compressToMaxSize(
                    BitmapUtils.decodeSampledFile(path, DisplayUtils.dpToPx(80.0f), DisplayUtils.dpToPx(80.0f)), 50 * 1024L));
        }

        // Inserting at childCount - 1 places the thumbnail just before the last child, the add
        // button. The first thumbnail goes in at 0, the second at 1, and so on. That index is also
        // stored as the view's tag under the addimage key.
        int position = imageLayout.getChildCount() - 1;
        imageView.setTag(R.id.addimage, position);
        imageView.setOnClickListener(new FeedBackImageClickListener(this));
        imageLayout.addView(imageView, position);
        // Once selectedImages holds four or more entries, the add button is hidden.
        if (selectedImages.size() >= 4) {
            addImageView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.VISIBLE);
        }
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(80.0f), DisplayUtils.dpToPx(80.0f));
        lp.rightMargin = DisplayUtils.dpToPx(10.0f);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    /**
     * Checks run in order: empty text first, then a length outside 10 to 4000 characters. Either
     * failure shows a toast and returns before the loading dialog appears. For example, a
     * 9-character text is rejected and a 10-character one accepted.
     */
    final void submit() {
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCustom("请填写反馈问题的描述");
            return;
        }
        if (content.length() < 10 || content.length() > 4000) {
            ToastUtils.showCustom("反馈问题应在10-4000个字之间");
            return;
        }
        loadingDialog = DialogUtils.showLoadingDialog(this, "反馈中...");
        if (selectedImages != null && selectedImages.size() > 0) {
            List<String> lists = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                lists.add(selectedImages.get(i).getPath());
            }
            // Only the file paths go to the presenter's upload; the feedback itself is not
            // submitted on this branch.
            presenter.uploadImages(this, lists);
        } else {
            submitFeedback(null);
        }
    }

    /**
     * Joins the strings with commas and no trailing separator, so ["a", "b"] gives "a,b". An empty
     * list gives an empty string, which submitFeedback treats as no images. A null list submits
     * nothing.
     */
    public void submitWithImages(List<String> result) {
        if (result != null) {
            StringBuffer strBuff = new StringBuffer();
            for (int i = 0; i < result.size(); i++) {
                strBuff.append(result.get(i));
                if (i != (result.size() - 1)) {
                    strBuff.append(",");
                }
            }
            submitFeedback(strBuff.toString());
        }
    }

    /**
     * Re-reads both text fields at send time instead of reusing the text validated in submit.
     * Member id and name are added only when a session is logged in, so anonymous feedback goes
     * without them. The device model string is sent as the location.
     */
    private void submitFeedback(String images) {
        AddCommentRequest.CommentRequestParams params = new AddCommentRequest.CommentRequestParams();
        if (!TextUtils.isEmpty(images)) {
            params.setImages(images);
        }
        params.setContent(contentEdit.getText().toString());
        params.setContact(phoneEdit.getText().toString());
        params.setNetMode(NetworkUtils.getNetMode());
        params.setDeviceId(ActivityUtils.getDeviceId(this));
        params.setLocation(Build.MODEL);
        if (UserSession.getInstance().isLoggedIn()) {
            UserInfoModel user = UserSession.getInstance().loadUserInfo();
            params.setMemberId(user.getUid());
            params.setMemberName(user.getUname());
        }
        presenter.submitFeedback(this, params);
    }

    /**
     * Clears the fields and thumbnails, closes the dialog if it is showing, then finishes the
     * activity.
     */
    public void resetForm() {
        contentEdit.setText("");
        phoneEdit.setText("");
        clearImageViews();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finish();
    }

    /**
     * Leaves the form intact so the user can send again; it only closes the dialog and shows the
     * message.
     */
    public void onSubmitFailed(String result) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showCustom(result);
    }


    @Override
    public boolean isSlidingBackEnabled() {
        return false;
    }
}
