/*
 * Shows a list of images full screen in a PopupWindow over the activity, one ViewPager page per
 * image, with zoom-from-thumbnail enter and exit animations. show() builds every page view up
 * front, installs PhotoPagerAdapter, plays the enter animation and places the popup just under the
 * status bar. The adapter starts each page's load when the pager instantiates it: loadPage runs
 * CacheFileLoader on an IO thread, and ImagePathCallback passes the local file to showPhoto, which
 * reads the pixel size from the URL to pick an initial zoom. Saving copies the cached file or
 * fetches it through Picasso, and dismiss() animates the current page back toward its thumbnail
 * with DismissAnimatorListener attached for the end.
 */
package com.calbedor.community.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ImageCompressor;
import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.common.view.NineGridlayout;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicModel;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 大图查看控件
 */
public class BigPhotoViewer implements View.OnClickListener {
    //动画时长
    public final static int animationDuration = 300;

    /**
     * Full-screen, focusable popup holding contentView; its dismiss listener and back-key listener
     * are set in the constructor.
     */
    PopupWindow popupWindow;
    View contentView;
    /**
     * View that was tapped; its screen position sets both the popup offset and the starting frame
     * of the enter animation.
     */
    View anchorView;
    Activity activity;
    LayoutInflater inflater;
    AHImagePager pager;

    /**
     * Subscriptions of page loads started by loadPage; cleared at the start of each show().
     */
    List<Subscription> loadSubscriptions;
    /**
     * One inflated page per image, index-aligned with images; each page carries its PhotoHolder as
     * the tag.
     */
    List<android.view.View> pageViews;
    private PhotoPagerAdapter adapter;
    View titleBar;
    private TextView titleView;
    /**
     * 图片列表
     */
    List<Image> images;
    /**
     * Index of the displayed image; it picks the animated page in show() and dismiss() and the
     * image used by the save actions.
     */
    int currentIndex;

    /**
     * One instance of each listener is shared by every page's image and progress views.
     */
    private View.OnClickListener clickListener = new CloseClickListener(this);
    private View.OnLongClickListener longClickListener = new SaveMenuLongClickListener(this);

    /**
     * 弹出菜单
     */
    ActionDialog actionDialog;

    public static BigPhotoViewer create(Activity activity, View anchor, List<Image> images, int currentIndex) {
        return new BigPhotoViewer(activity, anchor, images, currentIndex);
    }

    /**
     * 将动态详情的图片列表转换为Image列表
     */
    public static List<Image> toImages(List<DynamicImageModel> dynamicImages) {
        // Wraps each item's original URL as an Image tagged "url", keeping order and count.
        ArrayList<Image> images = new ArrayList<>(dynamicImages.size());
        for (int i = 0; i < dynamicImages.size(); i++) {
            images.add(new Image(dynamicImages.get(i).getOrignalUrl(), "url"));
        }
        return images;
    }

    /**
     * 将内容列表中type不为0的项转换为Image列表
     */
    public static List<Image> contentToImages(List<DynamicModel.Content> contents) {
        // Type-0 items are dropped, so the result can be shorter than contents and positions
        // shift; indexOfImageContent maps a content item into this list.
        ArrayList<Image> images = new ArrayList<>(contents.size());
        for (int i = 0; i < contents.size(); i++) {
            DynamicModel.Content content = contents.get(i);
            if (content.getType() != 0) {
                images.add(new Image(content.getUrl(), "url"));
            }
        }
        return images;
    }

    /**
     * content在图片列表中的索引, 并不是在原list中的索引
     */
    public static int indexOfImageContent(List<DynamicModel.Content> contents, DynamicModel.Content content) {
        // Counts only non-zero-type items, so the result is a position in the contentToImages
        // list. Example: types [0, 1, 0, 1] with content equal to the last item gives 1. Returns 0
        // when the content is not found.
        int index = 0;
        int idx = 0;
        for (int i = 0; i < contents.size(); i++) {
            DynamicModel.Content c = contents.get(i);
            if (c.getType() != 0) {
                if (c.equals(content) && idx == 0) {
                    idx = index;
                }
                index++;
            }
        }
        return idx;
    }

    /**
     * 动态类型在列表中的索引
     */
    public static int indexOfImage(List<DynamicImageModel> images, DynamicImageModel m) {
        // Matches by original URL, skipping entries whose URL is null, and returns the list
        // position of the match; 0 when nothing matches.
        int index = 0;
        int idx = 0;
        for (int i = 0; i < images.size(); i++) {
            DynamicImageModel image = images.get(i);
            if (image.getOrignalUrl() != null && image.getOrignalUrl().equals(m.getOrignalUrl())
                    && idx == 0) {
                idx = index;
            }
            index++;
        }
        return idx;
    }

    public BigPhotoViewer(Activity activity, View anchor, List<Image> images, int currentIndex) {
        this.anchorView = anchor;
        this.images = images;
        this.currentIndex = currentIndex;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // Match-parent size covers the whole window; focusable so the content view can receive the
        // back key.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new BoardDismissListener(this));
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dynamic_big_photo_activity, null);
            initViews();
            popupWindow.setContentView(contentView);
        }

        // Lets the content view hold focus so key events reach BackKeyListener.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new BackKeyListener(this));
        // Filled by show(); created here so dismiss() and the adapter can read them before any
        // show.
        pageViews = new ArrayList<>(9);
        loadSubscriptions = new ArrayList<>();
    }

    private boolean isTranslucent() {
        return false;
    }

    public void show() {
        // Tints the status bar, or a title bar found by id, to the viewer's dark color.
        if (activity instanceof ToolBarActivity) {
            ((ToolBarActivity) activity).setStatusBarColor(R.color.c_4_333333);
        } else {
            View titlebar = activity.findViewById(R.id.titlebar_layout);
            if (titlebar != null) {
                titlebar.setBackgroundColor(activity.getResources().getColor(R.color.c_4_333333));
            }
        }

        // Clearing lets show() be called again and rebuild all pages from the current images list.
        loadSubscriptions.clear();
        pageViews.clear();

        // With a null image list nothing is built or shown.
        if (images != null) {
            hideKeyboard();
            // 创建所有图片对应的page view
            for (int i = 0; i < images.size(); i++) {
                View itemView = inflater.inflate(R.layout.dynamic_big_photo_item, null);
                PhotoHolder holder = new PhotoHolder();
                holder.progressView = itemView.findViewById(R.id.progressBar);
                holder.cancelView = itemView.findViewById(R.id.cancel);
                holder.failedView = itemView.findViewById(R.id.load_failed);
                holder.image = (SubsamplingScaleImageView) itemView.findViewById(R.id.imageView);
                holder.image.setOnClickListener(clickListener);
                holder.image.setOnLongClickListener(longClickListener);
                // These DPI limits cap how far the image can be zoomed in and the resolution at
                // which tiles are decoded.
                holder.image.setMinimumDpi(50);
                holder.image.setMinimumTileDpi(500);
                holder.progressView.setOnClickListener(clickListener);
                holder.cancelView.setOnClickListener(clickListener);

                // The holder travels as the view's tag; loadPage and showPhoto use it to switch
                // between progress, image and failure views.
                itemView.setTag(holder);
                pageViews.add(itemView);
            }

            adapter = new PhotoPagerAdapter();
            pager.setAdapter(adapter);
            pager.setCurrentItem(currentIndex);
            updateTitle(currentIndex, images.size());

            // 播放进入动画
            playEnterAnimation();

            int statusBarHeight = DisplayUtils.getStatusBarHeight(activity);
            int[] loc = new int[2];
            anchorView.getLocationOnScreen(loc);
            // Zero turns off the window animation, so only the page animation plays.
            popupWindow.setAnimationStyle(0);
            int h = anchorView.getHeight();
            int y = isTranslucent() ? 0 : statusBarHeight;
            // showAsDropDown would put the popup's top at the anchor's bottom (loc[1] + h), so an
            // offset of -(loc[1] + h - y) moves it up to screen y, the status bar height since
            // isTranslucent() returns false. Example: anchor top 600, height 200, status bar 50
            // gives yoff -750, and the top lands at 50.
            popupWindow.showAsDropDown(anchorView, 0, -(loc[1] + h - y));
            setAnchorSelected(anchorView, true);
        }
    }

    /**
     * isTranslucent() returns false, so nothing is posted.
     */
    void setAnchorSelected(View anchorView, final boolean selected) {
        if (isTranslucent()) {
            anchorView.post(new FullScreenRunnable(this, selected));
        }
    }

    /**
     * 从点击的图片位置缩放展开显示
     */
    private void playEnterAnimation() {
        // Starts the current page at the anchor's size and place and grows it to full screen.
        // Scale is anchor size over screen size; the translation is the anchor's offset from a
        // centered box of that size, because scaling pivots on the view center. Example: screen
        // 1080 wide, anchor 360 wide at x 0: scaleX starts at 1/3, widthOff is 360 and
        // translationX starts at -360, so the page first spans x 0 to 360.
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        int[] xy = new int[2];
        anchorView.getLocationInWindow(xy);
        int widthOff = (screenWidth - anchorWidth) / 2;
        int heightOff = (screenHeight - anchorHeight) / 2;
        int x = xy[0];
        int y = xy[1];
        // Needs pageViews already built, so it must run after show() inflates them; otherwise no
        // animation plays.
        if (currentIndex >= 0 && currentIndex < pageViews.size()) {
            View currentPage = pageViews.get(currentIndex);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentPage, "scaleX", anchorWidth * 1.0f / screenWidth, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentPage, "scaleY", anchorHeight * 1.0f / screenHeight, 1);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(currentPage, "translationX", x - widthOff, 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(currentPage, "translationY", y - heightOff, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(currentPage, "alpha", 0, 1);

            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new FadeInInterpolator(this));
            set.setDuration(animationDuration);
            set.playTogether(scaleX, scaleY, translationX, translationY, alpha);
            set.start();
        }
    }

    public void dismiss() {
        setAnchorSelected(anchorView, false);

        // When the anchor sits in a NineGridlayout, the exit targets the grid cell of the image
        // now displayed, which may differ from the tapped one.
        View target = null;
        ViewParent parent = anchorView.getParent();
        if (parent instanceof NineGridlayout) {
            NineGridlayout gridLayout = (NineGridlayout) parent;
            int count = gridLayout.getChildCount();
            if (currentIndex >= 0 && currentIndex < count) {
                target = gridLayout.getChildAt(currentIndex);
            }
        }
        if (currentIndex >= 0 && currentIndex < pageViews.size()) {
            View currentPage = pageViews.get(currentIndex);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new FadeOutInterpolator(this));
            animatorSet.setDuration(animationDuration);
            // Without a grid cell the page just shrinks to 70% and fades out in place.
            if (target == null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentPage, "scaleX", 1, 0.7f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentPage, "scaleY", 1, 0.7f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(currentPage, "alpha", 1, 0f);
                animatorSet.playTogether(scaleX, scaleY, alpha);
            } else {
                int screenWidth = DisplayUtils.getScreenWidth();
                int screenHeight = DisplayUtils.getScreenHeight();
                int width = target.getWidth();
                int height = target.getHeight();
                int[] xy = new int[2];
                target.getLocationInWindow(xy);
                int widthOff = (screenWidth - width) / 2;
                int heightOff = (screenHeight - height) / 2;
                int x = xy[0];
                int y = xy[1];

                ObjectAnimator alpha = ObjectAnimator.ofFloat(currentPage, "alpha", 1, 0);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentPage, "scaleX", 1, width * 1.0f / screenWidth);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentPage, "scaleY", 1, height * 1.0f / screenHeight);
                ObjectAnimator translationX = ObjectAnimator.ofFloat(currentPage, "translationX", 0, x - widthOff);
                // The end frame uses the same centered-box offset as the enter animation, with the
                // status bar height added to the vertical offset.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(currentPage, "translationY", 0, y - heightOff + DisplayUtils.getStatusBarHeight(activity));
                animatorSet.playTogether(alpha, scaleX, scaleY, translationX, translationY);
            }

            // DismissAnimatorListener handles the end of the animation; this method never calls
            // popupWindow.dismiss() itself.
            animatorSet.start();
            animatorSet.addListener(new DismissAnimatorListener(this));
        }
    }

    private void initViews() {
        // Called once from the constructor, so pager and titleView exist before show() and
        // updateTitle() run.
        pager = (AHImagePager) contentView.findViewById(R.id.dynamic_picture_vp);

        titleBar = contentView.findViewById(R.id.dynamic_picture_title_rl);
        titleView = (TextView) contentView.findViewById(R.id.dynamic_picture_title);

        View buttonView = inflater.inflate(R.layout.dynamic_big_photo_del_menu, null);
        View deleteTextView = buttonView.findViewById(R.id.dynamic_picture_menu_del);
        deleteTextView.setOnClickListener(this);
        View cancelTextView = buttonView.findViewById(R.id.dynamic_picture_menu_cancel);
        cancelTextView.setOnClickListener(this);

        View backButton = contentView.findViewById(R.id.dynamic_picture_back);
        backButton.setOnClickListener(this);
        View deleteButton = contentView.findViewById(R.id.dynamic_picture_del);
        deleteButton.setOnClickListener(this);
        View saveButton = contentView.findViewById(R.id.dynamic_picture_save);
        saveButton.setOnClickListener(this);

        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    void loadPage(int index) {
        // index must be valid for both pageViews and images; the adapter checks only pageViews.
        android.view.View pageView = pageViews.get(index);
        Image image = images.get(index);
        Object tag = pageView.getTag();
        if (tag != null && tag instanceof PhotoHolder) {
            PhotoHolder holder = (PhotoHolder) tag;
            holder.progressView.setVisibility(View.VISIBLE);
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.GONE);
            String path = image.getPath();
            // Rebound on every load so it carries this page's path and index.
            holder.failedView.setOnClickListener(new DeletePhotoClickListener(this, path, index));
            // An empty path starts no load, and the progress view stays showing.
            if (!TextUtils.isEmpty(path)) {
                Subscription subscription = rx.Observable.create(new CacheFileLoader(this, path))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ImagePathCallback(this, holder, path));
                // show() clears this list when it rebuilds the pages.
                loadSubscriptions.add(subscription);
            }
        }
    }

    /**
     * 显示大图
     */
    final void showPhoto(PhotoHolder holder, String originUrl, String absolutePath) {
        // Size comes from the URL name, not the file; a zero width or height shows the failure
        // view and nothing is decoded.
        String url = buildImageUrl(originUrl);
        // 获取原始图片大小
        int[] size = parseImageSize(url);
        if (size[0] == 0 || size[1] == 0) {
            holder.progressView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.VISIBLE);
        } else {
            ImageViewState state = null;
            // Integer division, so only ratios of 3 or more count as long images. Example: 640 x
            // 2000 gives 2000 / 640 = 3, so scale is screenWidth / 640, filling the width, with
            // center x at half the screen width and y 0 so the image starts at its top; 1000 x
            // 1500 gives 1 and keeps the default state.
            if (size[0] / size[1] > 2 || size[1] / size[0] > 2) {
                int screenWidth = DisplayUtils.getScreenWidth();
                float scale = screenWidth * 1.0f / size[0];
                float centerX = screenWidth * 1.0f / 2;
                float centerY = 0;
                state = new ImageViewState(scale, new PointF(centerX, centerY), 0);
            }
            ImageCompressor.fixOrientation(absolutePath);
            holder.progressView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // ImageErrorHandler receives the view's image events for this holder.
            holder.image.setOnImageEventListener(new ImageErrorHandler(this, holder));
            holder.image.setImage(ImageSource.uri(Uri.fromFile(new File(absolutePath))), state);
        }
    }

    private int[] parseImageSize(String url) {
        // Reads the size from a name ending like _w640_h960.jpg: the digits after the last "_w" up
        // to the last "_h", then after "_h" up to the last dot. If a substring or parse fails the
        // defaults 768 x 1280 stay, except that a width parsed before a failing height is kept.
        int wIndex = url.lastIndexOf("_w");
        int hIndex = url.lastIndexOf("_h");
        int sIndex = url.lastIndexOf(".");
        int[] size = new int[]{768, 1280};
        try {
            String w = url.substring(wIndex + 2, hIndex);
            String h = url.substring(hIndex + 2, sIndex);
            size[0] = Integer.parseInt(w);
            size[1] = Integer.parseInt(h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * A synchronous OkHttp call, so this must run off the main thread. A non-success response
     * closes the body and throws into the catch; errors are printed, not passed to the caller.
     */
    void downloadImage(String url, String absolutePath) {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(buildImageUrl(url))
                    .addHeader("referer", "http://community.example/android/").build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("Unexpected code " + response.code());
            }
            is = response.body().byteStream();
            file = new File(absolutePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1, flushing after each chunk.
            byte[] buf = new byte[8 * 1024];
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                } else {
                    fos.write(buf, 0, len);
                    fos.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failure after the file object exists deletes the partly written file.
            if (file != null) {
                file.delete();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the back and save buttons and the save and cancel items of actionDialog; the
        // menu cases need actionDialog set, and they close it and clear the field.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.dynamic_picture_back:
                dismiss();
                break;
            case R.id.dynamic_picture_save:
                if (currentIndex >= 0 && currentIndex < images.size()) {
                    Image image = images.get(currentIndex);
                    saveImage(image);
                }
                break;
            case R.id.dynamic_picture_menu_2_save:
                actionDialog.dismiss();
                actionDialog = null;
                if (currentIndex >= 0 && currentIndex < images.size()) {
                    Image image = images.get(currentIndex);
                    saveImage(image);
                }
                break;
            case R.id.dynamic_picture_menu_2_cancel:
                actionDialog.dismiss();
                actionDialog = null;
                break;
        }
    }

    private void saveImage(Image image) {
        // The cache file is named by the MD5 of the full URL inside the cache directory. If it
        // exists it is copied straight away; otherwise Picasso fetches the bitmap and
        // BitmapSaveTarget gets that file as its destination.
        File file = new File(StorageUtils.getCacheDir(), Md5Utils.md5Hex(buildImageUrl(image.getPath())));
        if (file.exists()) {
            // 图片已缓存在本地
            scanMediaFile(file);
        } else {
            // 否则使用picasso加载图片
            String url = AHImagePager.buildImageUrl(image.getPath());
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(activity)
                        .load(url)
                        .into(new BitmapSaveTarget(this, image, file));
            }
        }
    }

    void scanMediaFile(File file) {
        // FileCopyFunc runs on an IO thread and SaveResultHandler receives its result on the main
        // thread.
        rx.Observable.just(file)
                .map(new FileCopyFunc(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SaveResultHandler(this));
    }

    public static String buildImageUrl(String im) {
        // Absolute http or https URLs pass through; anything else, including null, is appended to
        // a fixed image host, so null becomes the text "null" after it.
        if (im != null && (im.startsWith("http://") || im.startsWith("https://"))) {
            return im;
        } else {
            return "http://images.example/" + im;
        }
    }

    void updateTitle(int index, int size) {
        // index is zero-based and the title shows index + 1. With one image the view is INVISIBLE,
        // keeping its space, but its text is still set.
        if (size <= 1) {
            // 单张图片不显示计数
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(activity.getString(R.string.dynamic_big_picture_title, index + 1, size));
    }

    /**
     * 隐藏正在显示的键盘
     */
    public void hideKeyboard() {
        // Nothing happens without an anchor view; any failure is printed and ignored.
        try {
            if (anchorView != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(anchorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the prebuilt pageViews; each page view is its own key, matching the identity test in
     * isViewFromObject.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            android.view.View page = null;
            if (position >= 0 && position < pageViews.size()) {
                page = pageViews.get(position);
                container.addView(page);
                // Loads on every instantiation, so a page the pager destroyed and creates again
                // starts its load again.
                loadPage(position);
            }
            // Null when position falls outside pageViews.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (position >= 0 && position < pageViews.size()) {
                View page = pageViews.get(position);
                container.removeView(page);
            }
        }
    }

    /**
     * Views of one page, switched by loadPage and showPhoto between the loading, shown and failed
     * states.
     */
    class PhotoHolder {
        View progressView;
        View cancelView;
        View failedView;
        SubsamplingScaleImageView image;
    }
}
