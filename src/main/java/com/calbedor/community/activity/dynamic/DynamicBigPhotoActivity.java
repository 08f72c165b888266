/*
 * Full-screen pager over a list of images, opened through start, startFromContents or
 * startFromImages, which pack the list, a start index and an origin into extras. ImagePagerAdapter
 * creates one ImageFragment per image. Each fragment runs ImageFileSubscriber on an io thread and
 * hands its result to ImageExistsAction on the main thread; showLocalImage displays a local file
 * and downloadImage writes a fetched copy to a given path. In publish mode the current image can
 * be deleted, and deleted images move to removedImages. Leaving through enableTranslucentStatus
 * returns the remaining and removed lists as the result and posts the remaining list on EventBus.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.BaseInitialization;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.eventmodel.Event_OnSelectPhotoResultComplete;
import com.calbedor.community.view.AHImagePager;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DynamicBigPhotoActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Only FROM_PUBLISH changes behaviour: onCreate compares the image_from extra with the same
     * text to reveal the delete button.
     */
    public static final String FROM_PUBLISH = "publish";
    public static final String FROM_DYNAMIC = "dynamic";

    public static final String EXTRA_IMAGE_LIST = "ImageList";
    public static final String EXTRA_IMAGE_POSITION = "ImagePosition";
    public static final String EXTRA_IMAGE_FROM = "image_from";

    private AHImagePager viewPager;

    private TextView titleView;

    View titleLayout;

    private View menuView;
    private View menu2View;
    ActionDialog saveMenuDialog;
    ActionDialog deleteMenuDialog;

    /**
     * Images deleted in this session, in deletion order, returned to the caller under the
     * RemovedImages extra.
     */
    private ArrayList<Image> removedImages = new ArrayList<>();

    ArrayList<Image> images;
    /**
     * Zero-based index of the shown image; onStart re-applies it, and each deletion lowers it by
     * one while it is above zero.
     */
    int position;
    boolean fromPublish;
    private BigPhotoBitmapTarget saveTarget;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenContentViewRes(R.layout.dynamic_big_photo_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The list extra is required, since onStart calls images.size() with no null check; the
        // same list is the adapter's data and is shortened in place by deletion.
        images = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        position = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
        fromPublish = "publish".equals(getIntent().getStringExtra(EXTRA_IMAGE_FROM));


        // Must run after images is read, because it builds the first pager adapter from that list.
        initContentLayout();

        // Both modes show the title bar; only publish mode also reveals the delete button.
        if (fromPublish) {
            findViewById(R.id.dynamic_picture_del).setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }

        destroyed = false;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so anything that checks it during teardown already sees
        // true.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateTitle(position, images.size());
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button, like the back key, leaves through enableTranslucentStatus, so a
            // result is always set.
            case R.id.dynamic_picture_back:
                enableTranslucentStatus();
                break;
            case R.id.dynamic_picture_del:
                deleteMenuDialog.show();
                break;
            case R.id.dynamic_picture_save:
                saveImage(images.get(position));
                break;
            case R.id.dynamic_picture_menu_del:
                trackPageView("3006009");
                // With three images at position 2, index 2 moves to removedImages, position drops
                // to 1 and the title reads 2 of 2. Deleting at position 0 keeps 0, so the image
                // that shifted into index 0 is shown. A fresh adapter makes the pager rebuild its
                // fragments against the shorter list.
                removedImages.add(images.remove(position));

                if (position > 0)
                    position--;

                if (images.size() > 0) {
                    viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images, clickListener, longClickListener));
                    viewPager.setCurrentItem(position);
                    updateTitle(position, images.size());
                } else {
                    // Deleting the last image closes the viewer and returns an empty list.
                    enableTranslucentStatus();
                }

                deleteMenuDialog.dismiss();
                break;
            case R.id.dynamic_picture_menu_cancel:
                deleteMenuDialog.dismiss();
                break;
            case R.id.dynamic_picture_menu_2_save:
                saveMenuDialog.dismiss();
                saveImage(images.get(position));
                break;
            case R.id.dynamic_picture_menu_2_cancel:
                saveMenuDialog.dismiss();
                break;
        }
    }

    private void saveImage(Image image) {
        // The cache name is the MD5 hex of the full URL, so one image path always maps to one file
        // in the cache directory, and a present file is copied without a new fetch.
        File file = new File(StorageUtils.getCacheDir(), Md5Utils.md5Hex(ImageFragment.toFullUrl(image.getPath())));

        if (file.exists()) {
            showFile(file);
        } else {
            String path = AHImagePager.buildImageUrl(image.getPath());
            if (!TextUtils.isEmpty(path)) {
                // Kept in a field because Picasso holds targets only weakly, so the target could
                // otherwise be collected before the bitmap arrives; an empty built URL skips the
                // save.
                saveTarget = new BigPhotoBitmapTarget(this, image, file);
                Picasso.with(self).load(path).into(saveTarget);
            }
        }
    }

    void showFile(File file) {
        // FileCopyFunction runs on an io thread, and ImageSavedCallback receives its result on the
        // main thread.
        rx.Observable.just(file)
                .map(new FileCopyFunction(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageSavedCallback(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that leaving always sets the result and posts the event,
        // instead of using the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enableTranslucentStatus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Publish-mode entry, opened for a result so the caller gets the edited list back; an empty
     * list opens nothing.
     */
    public static void start(final BaseActivity self, final int requestCode, final @android.support.annotation.NonNull ArrayList<Image> images, int position) {
        if (images.size() == 0)
            return;
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_IMAGE_LIST, images);
        extras.putInt(EXTRA_IMAGE_POSITION, position);
        extras.putString(EXTRA_IMAGE_FROM, FROM_PUBLISH);
        self.openPageForResultWithTransition(DynamicBigPhotoActivity.class, extras, requestCode, BaseInitialization.TransitionType.ZOOM_IN);
    }

    public static void startFromContents(final Context self, final @android.support.annotation.NonNull ArrayList<DynamicModel.Content> contents, DynamicModel.Content selected) {
        ArrayList<Image> images = new ArrayList<>();
        int newPosition = 0;
        int imageIndex = 0;
        for (int i = 0; i < contents.size(); i++) {
            DynamicModel.Content content = contents.get(i);
            // Contents of type 0 are skipped, and every other content becomes a url Image. For
            // text, A, B with B selected, images is A, B and B's imageIndex 1 becomes the start
            // position.
            if (content.getType() != 0) {
                Image image = new Image(content.getUrl(), "url");
                images.add(image);
                if (content.equals(selected)) {
                    if (newPosition == 0)
                        newPosition = imageIndex;
                }
                imageIndex++;
            }

        }
        // With no image contents there is nothing to show, so no page opens.
        if (images.size() == 0)
            return;
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_IMAGE_LIST, images);
        extras.putInt(EXTRA_IMAGE_POSITION, newPosition);
        extras.putString(EXTRA_IMAGE_FROM, FROM_DYNAMIC);

        ((BaseInitialization)self).openPageWithTransition(DynamicBigPhotoActivity.class, extras, BaseInitialization.TransitionType.ZOOM_IN);
    }

    /**
     * position is passed through unchanged, so it must index dynamicImages; self must implement
     * BaseInitialization, or the cast throws.
     */
    public static void startFromImages(final Context self, final @android.support.annotation.NonNull ArrayList<DynamicImageModel> dynamicImages, int position) {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < dynamicImages.size(); i++) {
            DynamicImageModel dynamicImage = dynamicImages.get(i);
            Image image = new Image(dynamicImage.getOrignalUrl(), "url");
            images.add(image);
        }
        if (dynamicImages.size() == 0)
            return;
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_IMAGE_LIST, images);
        extras.putInt(EXTRA_IMAGE_POSITION, position);
        extras.putString(EXTRA_IMAGE_FROM, FROM_DYNAMIC);

        ((BaseInitialization)self).openPageWithTransition(DynamicBigPhotoActivity.class, extras, BaseInitialization.TransitionType.ZOOM_IN);
    }


    private void initContentLayout() {
        viewPager = (AHImagePager) findViewById(R.id.dynamic_picture_vp);

        titleLayout = findViewById(R.id.dynamic_picture_title_rl);
        titleView = (TextView) findViewById(R.id.dynamic_picture_title);
        menuView = findViewById(R.id.dynamic_picture_menu);
        menu2View = findViewById(R.id.dynamic_picture_menu_2);

        LayoutInflater inflater = LayoutInflater.from(self);
        // Both menus are inflated without a parent and wrapped in ActionDialog; their buttons
        // route to onClick like the title bar buttons.
        View saveMenuView = inflater.inflate(R.layout.dynamic_big_photo_save_menu, null);
        saveMenuView.findViewById(R.id.dynamic_picture_menu_2_save).setOnClickListener(this);
        saveMenuView.findViewById(R.id.dynamic_picture_menu_2_cancel).setOnClickListener(this);
        saveMenuDialog = new ActionDialog(self, saveMenuView);

        View deleteMenuView = inflater.inflate(R.layout.dynamic_big_photo_del_menu, null);
        deleteMenuView.findViewById(R.id.dynamic_picture_menu_del).setOnClickListener(this);
        deleteMenuView.findViewById(R.id.dynamic_picture_menu_cancel).setOnClickListener(this);
        deleteMenuDialog = new ActionDialog(self, deleteMenuView);

        findViewById(R.id.dynamic_picture_back).setOnClickListener(this);
        findViewById(R.id.dynamic_picture_del).setOnClickListener(this);
        findViewById(R.id.dynamic_picture_save).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new BigPhotoPageListener(this));
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images, clickListener, longClickListener));
    }


    private void enableTranslucentStatus() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_LIST, images);
        data.putExtra("RemovedImages", removedImages);
        setResult(RESULT_OK, data);
        finishWithTransition(BaseInitialization.TransitionType.ZOOM_IN);
        de.greenrobot.event.EventBus.getDefault().post(new Event_OnSelectPhotoResultComplete(images));
    }

    void updateTitle(int position, int num) {
        // A single image hides the counter, but its text is still set; position is zero-based, so
        // index 1 of 3 is formatted as 2 and 3.
        if (num <= 1) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(getString(R.string.dynamic_big_picture_title,
                position + 1, num));
    }

    /**
     * One page of the viewer. The path and isFilePath come from arguments set in
     * ImagePagerAdapter.getItem; the listeners come through setters and must be set before
     * onCreateView attaches them.
     */
    public static class ImageFragment extends BaseFragment {
        private SubsamplingScaleImageView imageView;
        private View progressBar;
        private View cancelView;

        String imageUrl;
        boolean isFilePath;

        private View.OnClickListener clickListener;

        private View.OnLongClickListener longClickListener;

        @Override
        public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            // Without arguments imageUrl stays null and onStart() loads nothing.
            if (args != null) {
                imageUrl = args.getString("url");
                isFilePath = args.getBoolean("isFilePath");
            }
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setLongClickListener(View.OnLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        @android.support.annotation.Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.dynamic_big_photo_item, container, false);

            progressBar = rootView.findViewById(R.id.progressBar);
            cancelView = rootView.findViewById(R.id.cancel);

            imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);
            // The same click listener goes on the image, the progress bar and the cancel view, so
            // a tap on any of the three reaches it.
            imageView.setOnClickListener(clickListener);
            imageView.setOnLongClickListener(longClickListener);
            imageView.setMinimumDpi(50);
            imageView.setMinimumTileDpi(500);

            progressBar.setOnClickListener(clickListener);
            cancelView.setOnClickListener(clickListener);

            return rootView;
        }

        @Override
        public void onStart() {
            super.onStart();
            // An empty or missing path skips loading, and the page stays as inflated.
            if (!TextUtils.isEmpty(imageUrl)) {
                rx.Observable.create(new ImageFileSubscriber(this))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ImageExistsAction(this));
            }
        }

        /**
         * 本地已存在图片，加载图片
         *
         * @param localPath 图片路径
         */
        void showLocalImage(String localPath) {
            // Size comes from the URL's _w/_h tokens, not from the file. With integer division,
            // 640 by 1300 gives 2 and keeps the default view, while 640 by 2000 gives 3; on a 1080
            // px wide screen that means scale 1080/640 = 1.6875 with centre point (540, 0).
            int[] size = parseImageSize(toFullUrl(imageUrl));
            ImageViewState state = null;
            if (size[0] / size[1] > 2 || size[1] / size[0] > 2) { // Make sure long picture is shown from the top
                int screenWidth = DisplayUtils.getScreenWidth();
                float scale = screenWidth * 1.0f / size[0];
                state = new ImageViewState(scale, new PointF(screenWidth * 1.0f / 2, 0), 0);
            }
            progressBar.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(Uri.fromFile(new File(localPath))), state);
        }

        public static String toFullUrl(String imageUrl) {
            // Paths that are not absolute http or https URLs get the fixed image host prefixed;
            // absolute ones come back unchanged. The result feeds both the download request and
            // the cache name in saveImage.
            if (imageUrl == null || (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://"))) {
                return "http://images.example/" + imageUrl;
            }

            return imageUrl;
        }

        /**
         * 本地图片不存在，下载并缓存
         *
         * @param filePath 保存路径
         */
        void downloadImage(String filePath) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                com.squareup.okhttp.OkHttpClient httpClient = new com.squareup.okhttp.OkHttpClient();
                com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(toFullUrl(imageUrl))
                        .addHeader("referer", "http://community.example/android/")
                        .build();
                // execute() blocks the calling thread, so this must not run on the main thread.
                input = httpClient.newCall(request).execute().body().byteStream();
                File file = new File(filePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                output = new FileOutputStream(file);
                byte[] data = new byte[8192];
                int count = 0;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                    output.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed fetch deletes the partly written file, so a later existence check does
                // not take a truncated image as cached.
                new File(filePath).delete();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private int[] parseImageSize(String fileName) {
            // Expects names like abc_w640_h2000.jpg: width is the text between the last _w and the
            // last _h, and height runs from that _h to the last dot, giving 640 and 2000.
            int wIndex = fileName.lastIndexOf("_w");
            int hIndex = fileName.lastIndexOf("_h");
            int dotIndex = fileName.lastIndexOf(".");

            // Defaults are 768 by 1280. A parse that throws keeps whatever was set before it, so a
            // valid width with an invalid height keeps the parsed width and 1280.
            int[] size = {768, 1280};
            try {
                String width = fileName.substring(wIndex + 2, hIndex);
                String height = fileName.substring(hIndex + 2, dotIndex);
                size[0] = Integer.parseInt(width);
                size[1] = Integer.parseInt(height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return size;
        }
    }

    /**
     * Builds fragments on demand from the list it holds; after a deletion, onClick replaces the
     * whole adapter rather than notifying this one.
     */
    public static class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private ArrayList<Image> images;

        private View.OnLongClickListener longClickListener;
        private View.OnClickListener clickListener;

        public ImagePagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Image> images) {
            super(fm);
            this.images = images;
        }

        public ImagePagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Image> images, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
            super(fm);
            this.images = images;
            this.clickListener = clickListener;
            this.longClickListener = longClickListener;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            final ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            Image image = images.get(position);
            args.putString("url", image.getPath());
            // Only an Image of type file is marked as a file path; the start methods in this class
            // create url images.
            args.putBoolean("isFilePath", "file".equals(image.getType()));
            fragment.setArguments(args);

            fragment.setClickListener(clickListener);
            fragment.setLongClickListener(longClickListener);

            return fragment;
        }

    }

    /**
     * Field initializers run at construction, before onCreate, so both listeners are ready when
     * initContentLayout builds the first adapter.
     */
    private View.OnClickListener clickListener = new BigPhotoToggleClickListener(this);

    private View.OnLongClickListener longClickListener = new BigPhotoSaveLongClickListener(this);

    /**
     * Cleared at the end of onCreate and set at the start of onDestroy; this class only writes it.
     */
    boolean destroyed = false;

    @Override
    public boolean isSlidingBackEnabled() {
        return false;
    }

    /**
     * Visibility is set before the animation starts: VISIBLE with the in animation, or GONE with
     * the out animation.
     */
    void toggleTitle(boolean visible) {
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.startAnimation(

                    AnimationUtils.loadAnimation(self, R.anim.topic_picture_title_in));

        } else {
            titleLayout.setVisibility(View.GONE);
            titleLayout.startAnimation(

                    AnimationUtils.loadAnimation(self, R.anim.topic_picture_title_out));
        }
    }

}
