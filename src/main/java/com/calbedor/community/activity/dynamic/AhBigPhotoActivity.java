/*
 * Shows a full-screen pager over the images passed in the launching Intent and lets the user tick
 * or untick the image on show, keeping a selected list within a cap. onCreate reads the extras,
 * binds the views, writes the counter on the complete button, writes the page title and moves the
 * pager to the start position. Each tick toggles selectedImages, refreshes the button and posts an
 * Event_OnOnePhotoCheckOrUncheck on EventBus. The back key, the back view and the complete button
 * all finish with RESULT_OK, carrying the selected list under EXTRA_IMAGE_SELECT_LIST.
 */
package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.eventmodel.Event_OnOnePhotoCheckOrUncheck;
import com.calbedor.community.view.AHImagePager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class AhBigPhotoActivity extends BaseActivity implements View.OnClickListener {

    public final static String EXTRA_IMAGE_LIST = "ImageList";
    public final static String EXTRA_IMAGE_SELECT_LIST = "ImageSelectList";
    public final static String EXTRA_IMAGE_POSITION = "ImagePosition";
    public final static String EXTRA_IMAGE_MAX_CHOOSE_NUM = "ImageMaxChooseNum";
    /**
     * Read as an int; here only the value CHOOSE_TYPE_UNLIMITED (2) changes behaviour, which
     * matches AhPhotoChooseActivity.CHOOSE_TYPE_UNLIMITED.
     */
    public final static String EXTRA_CHOOSE_TYPE = "ChooseType";
    // 该选择类型下按钮只显示已选数量，不显示上限
    private final static int CHOOSE_TYPE_UNLIMITED = 2;

    /**
     * Both lists come from the Intent and must be non-null, because initViews and the button text
     * read them without checks. These fields are package-private, as are position, titleLayout and
     * checkBox, so other classes in this package can reach them.
     */
    ArrayList<Image> images;
    ArrayList<Image> selectedImages;

    /**
     * Index into images of the current page; onClick and toggleCurrentImage act on
     * images.get(position).
     */
    int position;
    private int chooseType;
    private int maxChooseNum = 9;

    private AHImagePager photoPager;

    View titleLayout;
    private TextView titleText;
    private Button completeButton;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBaseContentViewRes(R.layout.ah_big_photo_activity);

        images = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        selectedImages = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGE_SELECT_LIST);
        position = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
        maxChooseNum = getIntent().getIntExtra(EXTRA_IMAGE_MAX_CHOOSE_NUM, 9);
        chooseType = getIntent().getIntExtra(EXTRA_CHOOSE_TYPE, 0);

        // initViews must run first because it assigns completeButton and titleText, which the next
        // two calls write to.
        initViews();
        enableTranslucentStatus();

        initContentLayout();

        photoPager.setCurrentItem(position);
    }

    final void initContentLayout() {
        // Shows a 1-based page number: position 2 of 5 images passes 3 and 5 to the format string.
        titleText.setText(getString(R.string.dynamic_big_picture_title, (position + 1), images.size()));
    }

    private void enableTranslucentStatus() {
        if (chooseType == CHOOSE_TYPE_UNLIMITED) {
            completeButton.setText(String.valueOf(selectedImages.size()));
        } else {
            // With a cap, the same two-number string shows the count and the cap, so 4 selected of
            // 9 passes 4 and 9; the unlimited type shows only the count.
            completeButton.setText(getString(R.string.dynamic_big_picture_title, selectedImages.size(), maxChooseNum));
        }
    }

    private void initViews() {
        photoPager = (AHImagePager) findViewById(R.id.ah_big_photo_vp);
        titleLayout = findViewById(R.id.ah_big_photo_title_layout);
        titleText = (TextView) findViewById(R.id.ah_big_photo_title);
        completeButton = (Button) findViewById(R.id.complete);
        checkBox = (CheckBox) findViewById(R.id.check);

        findViewById(R.id.ah_big_photo_back).setOnClickListener(this);
        completeButton.setOnClickListener(this);
        Image image = images.get(position);
        // Sets the checkbox for the starting page from whether selectedImages contains that image.
        checkBox.setChecked(selectedImages.contains(image));
        findViewById(R.id.ah_big_photo_select).setOnClickListener(this);

        photoPager.addOnPageChangeListener(new BigPhotoPageChangeListener(this));

        photoPager.setAdapter(new DynamicBigPhotoActivity.ImagePagerAdapter(getSupportFragmentManager(), images,
                new BigPhotoToolbarToggleListener(this), new BigPhotoLongClickListener(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ah_big_photo_back:
            case R.id.complete:
                finishWithResult();
                break;
            case R.id.ah_big_photo_select:
                // Only new ticks are blocked at the cap. With 9 of 9 selected, ticking an unticked
                // image shows a toast, while unticking a ticked one still passes.
                if (selectedImages.size() >= maxChooseNum && !checkBox.isChecked()) {
                    ToastUtils.showCustom("你最多只能选择" + maxChooseNum + "张照片");
                } else {
                    // The checkbox is flipped before toggleCurrentImage, which reads the new state
                    // to choose between add and remove; the posted event carries that same new
                    // state.
                    checkBox.setChecked(!checkBox.isChecked());
                    toggleCurrentImage();
                    Image img = images.get(position);
                    EventBus.getDefault().post(new Event_OnOnePhotoCheckOrUncheck(img, checkBox.isChecked()));
                }
                break;
        }
    }

    private void toggleCurrentImage() {
        Image image = images.get(position);
        if (checkBox.isChecked()) {
            // The contains check keeps the image from being added twice.
            if (!selectedImages.contains(image)) {
                selectedImages.add(image);
            }
        } else {
            selectedImages.remove(image);
        }
        enableTranslucentStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity without a result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always reports RESULT_OK, so leaving by back also returns the current selection to the
     * caller.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_SELECT_LIST, selectedImages);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Shows the title bar with the enter animation (VISIBLE) or hides it with the exit animation
     * (GONE); self comes from BaseActivity.
     */
    void setTitleVisible(boolean b) {
        if (b) {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.startAnimation(AnimationUtils.loadAnimation(self, R.anim.topic_picture_title_in));
        } else {
            titleLayout.setVisibility(View.GONE);
            titleLayout.startAnimation(AnimationUtils.loadAnimation(self, R.anim.topic_picture_title_out));
        }
    }

}
