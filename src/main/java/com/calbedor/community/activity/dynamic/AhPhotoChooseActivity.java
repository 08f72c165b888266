/*
 * Works as a grid photo picker: it loads device albums in the background, lets the user tick
 * photos up to a cap and returns the selection. Album loading is an Rx observable that runs
 * PhotoChooseLoadTask on the io scheduler and hands results to PhotoChooseLoadCallback on the main
 * thread; on Android M and later it starts only once read-storage permission is granted. The
 * selection lives in selectedImages, while addedImages and removedImages record changes against
 * the starting list, fed by EventBus events from AhBigPhotoActivity and by camera captures.
 * Finishing puts all three lists in the result Intent and posts Event_OnSelectPhotoResultComplete.
 */
package com.calbedor.community.activity.dynamic;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.model.model.eventmodel.Event_OnOnePhotoCheckOrUncheck;
import com.calbedor.community.model.model.eventmodel.Event_OnSelectPhotoResultComplete;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import de.greenrobot.event.EventBus;
import rx.Subscription;

public class AhPhotoChooseActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_MAX_COUNT = "ChooseImagesMaxCount";
    public static final String EXTRA_CHOOSE_IMAGES = "ChooseImages";
    public static final String EXTRA_ADDED_IMAGES = "AddedImages";
    public static final String EXTRA_CHOOSE_TYPE = "ChooseType";

    /**
     * These modes are read from EXTRA_CHOOSE_TYPE. In this class only CHOOSE_TYPE_UNLIMITED
     * changes behaviour: it lifts the camera cap and drops the cap from the button text.
     */
    public static final int CHOOSE_TYPE_DEFAULT = 0;
    public static final int CHOOSE_TYPE_SINGLE = 1;
    public static final int CHOOSE_TYPE_UNLIMITED = 2;
    public static final int CHOOSE_TYPE_ALBUM_ONLY = 3;

    /**
     * REQUEST_CODE_PREVIEW is also the request code of the read-storage permission request, so
     * onRequestPermissionsResult matches on it too.
     */
    public static final int REQUEST_CODE_PREVIEW = 100;
    public static final int REQUEST_CODE_CAMERA = 200;

    private TextView titleText;
    private RecyclerView photoList;
    private RecyclerView albumList;
    ErrorLayout errorLayout;

    private int itemSize;
    private RecyclerView.LayoutParams itemLayoutParams;
    PhotoAdapter photoAdapter;
    AlbumAdapter albumAdapter;
    /**
     * Created in onCreate before loading starts; LinkedHashMap keeps its entries in insertion
     * order.
     */
    LinkedHashMap<String, Album> albumMap;

    /**
     * Null until album loading is subscribed; onDestroy cancels it if it is still active.
     */
    private Subscription subscription;
    private TextView completeButton;
    private TextView tipsText;
    /**
     * File Uri handed to the camera as its output. It is saved and restored under "url", so the
     * capture can still be found if the activity is recreated while the camera is open.
     */
    private Uri cameraUri;

    View albumsLayout;
    int chooseType;
    int maxCount = 9;

    /**
     * selectedImages is the live selection. addedImages and removedImages hold the differences
     * from the starting selection, kept by onEventMainThread and handleCameraResult.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    private ArrayList<Image> initialImages = new ArrayList<>();
    ArrayList<Image> removedImages = new ArrayList<>();
    ArrayList<Image> addedImages = new ArrayList<>();

    /**
     * Does not set EXTRA_CHOOSE_TYPE, so activities started this way use CHOOSE_TYPE_DEFAULT; a
     * null list leaves the selection empty.
     */
    public static void start(Activity activity, int numOfImages, ArrayList<Image> selectedImages,int requestCode) {
        Intent intent = new Intent(activity, AhPhotoChooseActivity.class);
        if(selectedImages != null) {
            intent.putExtra(EXTRA_CHOOSE_IMAGES, selectedImages);
        }
        intent.putExtra(EXTRA_MAX_COUNT, numOfImages);
        activity.startActivityForResult(intent, requestCode);
    }

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBaseContentViewResWithColor(R.layout.ah_photo_choose_activity, R.color.color_000000);

        enableTranslucentStatus();
        // initViews creates photoAdapter, so it must run before the saved dataList is restored
        // into it.
        initViews();
        if (savedInstanceState != null) {//在相册被系统杀死重建时，恢复曾经保存的状态
            cameraUri = savedInstanceState.getParcelable("url");
            photoAdapter.images = (ArrayList<Image>) savedInstanceState.getSerializable("dataList");//设置数据
        }

        // The Intent extras are read first and then overridden by any saved lists, so a recreated
        // activity keeps the selection the user had rather than the one it was launched with.
        readIntentExtras();
        if (savedInstanceState != null) {
            selectedImages = (ArrayList<Image>) savedInstanceState.getSerializable("selectedImages");
            addedImages = (ArrayList<Image>) savedInstanceState.getSerializable("addedImages");
            removedImages = (ArrayList<Image>) savedInstanceState.getSerializable("removedImages");
        }
        updateCompleteButton();

        // A cap of Integer.MAX_VALUE hides the limit tip; any other cap, such as 9, is shown in
        // it.
        if (maxCount == Integer.MAX_VALUE) {
            tipsText.setVisibility(View.INVISIBLE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(getString(R.string.select_photo_tips, maxCount));
        }

        albumMap = new LinkedHashMap<>();
        // Below M the permission is granted at install, so loading starts at once. On M and later,
        // if the permission is not yet granted, loading waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PREVIEW);
            } else {
                subscription = albumObservable.subscribe(albumsAction);
            }
        } else {
            subscription = albumObservable.subscribe(albumsAction);
        }
        // Registers for the Event_OnOnePhotoCheckOrUncheck events posted by the preview screen;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override//使相册被系统杀死重建时，恢复曾经保存的状态
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putParcelable("url", cameraUri);
        outState.putSerializable("selectedImages", selectedImages);
        outState.putSerializable("addedImages", addedImages);
        outState.putSerializable("removedImages", removedImages);
        if (photoAdapter != null) {
            outState.putSerializable("dataList", photoAdapter.images);
        }
    }

    private void enableTranslucentStatus() {
        // Builds three square cells per row: a 1080 px wide screen gives 360 px cells, each with a
        // 2.5 dp margin on every side. The one LayoutParams object is shared by every holder.
        itemSize = DisplayUtils.getScreenWidth() / 3;
        itemLayoutParams = new RecyclerView.LayoutParams(itemSize, itemSize);
        int margin = DisplayUtils.dpToPx(2.5f);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9);
        chooseType = intent.getIntExtra(EXTRA_CHOOSE_TYPE, CHOOSE_TYPE_DEFAULT);
        ArrayList<Image> selectedImages = (ArrayList<Image>) intent.getSerializableExtra(EXTRA_CHOOSE_IMAGES);
        if (selectedImages != null) {
            // When the Intent carries a list, initialImages and selectedImages point to the same
            // list object, so later edits to the selection also show in initialImages.
            this.initialImages = selectedImages;
            this.selectedImages = selectedImages;
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_text);
        errorLayout = (ErrorLayout) findViewById(R.id.error);
        photoList = (RecyclerView) findViewById(R.id.photos);
        albumList = (RecyclerView) findViewById(R.id.albums);
        albumsLayout = findViewById(R.id.albums_layout);
        albumsLayout.setVisibility(View.GONE);
        completeButton = (TextView) findViewById(R.id.complete);
        tipsText = (TextView) findViewById(R.id.tips);
        titleText.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        findViewById(R.id.title_back_text).setOnClickListener(this);
        albumsLayout.setOnClickListener(this);

        GridLayoutManager photoListLayoutManager = new GridLayoutManager(this, 3);
        photoList.setLayoutManager(photoListLayoutManager);
        // With no item animator, notifyDataSetChanged redraws the ticks without change animations.
        photoList.setItemAnimator(null);
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        albumList.setLayoutManager(layout);
        albumAdapter = new AlbumAdapter(this);
        albumList.setAdapter(albumAdapter);
    }

    final void updateCompleteButton() {
        // The count-only string is used for the unlimited type or for a cap of Integer.MAX_VALUE;
        // otherwise the button shows the count and the cap, such as 2 and 9.
        if (chooseType == CHOOSE_TYPE_UNLIMITED) {
            completeButton.setText(getString(R.string.select_photo_ok_2, selectedImages.size()));
        } else {
            if (maxCount == Integer.MAX_VALUE) {
                completeButton.setText(getString(R.string.select_photo_ok_2, selectedImages.size()));
            } else {
                completeButton.setText(getString(R.string.select_photo_ok, selectedImages.size(), maxCount));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            //从大图跳转回来，更新已选列表和适配器，告诉已选数量
            ArrayList<Image> imgs = (ArrayList<Image>) data.getSerializableExtra(AhBigPhotoActivity.EXTRA_IMAGE_SELECT_LIST);
            // A missing list keeps the current selection, and the grid and button are refreshed
            // either way. The added and removed lists are not touched here because the preview's
            // EventBus events keep them.
            if (imgs != null) {
                selectedImages = imgs;
            }
            updateCompleteButton();
            photoAdapter.notifyDataSetChanged();
        }else if(requestCode == REQUEST_CODE_CAMERA){
                // Any result code is passed on; handleCameraResult ignores everything except
                // RESULT_OK.
                handleCameraResult(resultCode,data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // An empty grantResults, as from a cancelled request, counts as denied, so albums are
            // not loaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                subscription = albumObservable.subscribe(albumsAction);
            } else {
                //拒绝，不进行读取SD卡操作
                ToastUtils.show("拒绝访问相册");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_text) {
            finish();
        } else if (view.getId() == R.id.title_text) {
            // Tapping the title toggles the album panel; hiding passes the current title so the
            // title stays unchanged.
            if (albumsLayout.isShown()) {
                hideAlbumList(titleText.getText().toString());
            } else {
                showAlbumList();
            }
        } else if (view.getId() == R.id.complete) {
            // At least one photo must be ticked before finishing.
            if (selectedImages == null || selectedImages.size() == 0) {
                Toast.makeText(this, "您还未选择照片", Toast.LENGTH_SHORT).show();
            } else {
                finishWithSelection();
            }
        } else if (view.getId() == R.id.albums_layout) {
            hideAlbumList(titleText.getText().toString());
        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putExtra(EXTRA_CHOOSE_IMAGES, selectedImages);
        data.putExtra(EXTRA_ADDED_IMAGES, addedImages);
        // The removed list's key is a literal with no constant, so callers must read
        // "RemovedImages" exactly.
        data.putExtra("RemovedImages", removedImages);
        setResult(RESULT_OK, data);
        // Sends the selection both as the activity result and as an EventBus event.
        EventBus.getDefault().post(new Event_OnSelectPhotoResultComplete(selectedImages));
        finish();
    }

    private void showAlbumList() {
        albumsLayout.setVisibility(View.VISIBLE);
        // Fades the panel in over 400 ms while the list slides down, and flips the title arrow up.
        AlphaAnimation ag = new AlphaAnimation(0.0f, 1.0f);
        ag.setDuration(400);
        albumsLayout.startAnimation(ag);
        albumList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_in));
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_select_photos_arrow_up, 0);
    }

    void hideAlbumList(String name) {
        albumList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
        AlphaAnimation ag = new AlphaAnimation(1.0f, 0.0f);
        ag.setDuration(400);
        // Visibility is not changed here. The panel fades out over 400 ms, and
        // PhotoChooseAnimationListener, given this activity, is notified when the fade ends.
        ag.setAnimationListener(new PhotoChooseAnimationListener(this));
        albumsLayout.startAnimation(ag);
        // The new title is the given name, which is the current title when the panel is only being
        // closed.
        titleText.setText(name);
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_select_photos_arrow_down, 0);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. The subscription is null when the permission was never
        // granted, hence the null check.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void initContentLayout() {
        // Records a page view under a fixed id, then opens the camera only if the cap allows
        // another photo; a remain of zero or less shows the cap tip instead.
        trackPageView("3006003");
        // The camera check uses maxCount. For example, with a cap of 9, 7 selected leaves 2
        // remaining, so the camera opens. With 9 selected, a tip is shown instead. The unlimited
        // type skips the check.
        int remain = maxCount - selectedImages.size();
        if (chooseType == CHOOSE_TYPE_UNLIMITED) {//上限无限，直接开摄像头
            startCameraIntent();
        } else if (remain > 0) {//欲新增个数大于0，启动摄像头
            startCameraIntent();
        } else {
            ToastUtils.showCustom(ResourceUtils.getString(R.string.select_photo_tips, maxCount));
        }
    }

    private void startCameraIntent() {
        try {
            // A new file path from StorageUtils becomes the camera's output. cameraUri is stored
            // before launching so that handleCameraResult can fall back to it.
            File file = new File(StorageUtils.newImagePath());
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = Uri.fromFile(file);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException noFindPhotoException) {
            Toast.makeText(self, "找不到该相片", Toast.LENGTH_LONG).show();
        }
    }

    public void handleCameraResult(int resultCode,Intent data) {
        if (resultCode == RESULT_OK) {
            String cropFilenameStr;

            Uri photoUri;
            // Prefers a Uri returned in the result, and falls back to the stored cameraUri when
            // the result carries none; with neither, nothing happens.
            if (data != null && data.getData() != null) {
                photoUri = data.getData();
            } else if (cameraUri != null) {
                photoUri = cameraUri;
            } else {
                return;
            }
            cropFilenameStr = ResourceUtils.getPath(self, photoUri);
            if(cropFilenameStr!=null){
                cropFilenameStr=cropFilenameStr.replace("file://","");
            } else {
                return;
            }

            // Asks the media scanner to index the new file so it appears in the device gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(cropFilenameStr)));
            self.sendBroadcast(intent);

            Image image = new Image(cropFilenameStr, "file");
            addedImages.add(image);
            selectedImages.add(image);
            // Inserts at index 1, so index 0 keeps its entry. photoAdapter.images must already
            // hold at least one item, or add throws IndexOutOfBoundsException.
            photoAdapter.images.add(1,image);    //把刚照的照片添加进photoAdapter的数据集。

            photoAdapter.notifyDataSetChanged();
            // A successful capture finishes the picker at once with the photo added to the
            // selection; this path does not check maxCount again.
            finishWithSelection();
        }
    }

    /**
     * @desc 大图页选中或取消选中一张图片时，EventBus通知此处更新状态
     */
    public void onEventMainThread(Event_OnOnePhotoCheckOrUncheck event) {
        // Events with no image are ignored.
        if (event.getImage() != null) {
            Image image = event.getImage();
            // Ticking undoes a prior removal if there was one, or else records an addition;
            // unticking does the reverse. Starting with A: untick A gives removed [A], and ticking
            // A again gives removed []. Ticking B gives added [B], and unticking B gives added [].
            if (event.isChecked()) {
                if (removedImages.contains(image)) {
                    removedImages.remove(image);
                } else {
                    addedImages.add(image);
                }
                selectedImages.add(image);
            } else {
                if (addedImages.contains(image)) {
                    addedImages.remove(image);
                } else {
                    removedImages.add(image);
                }
                selectedImages.remove(image);
            }
            // Refreshes the grid ticks and the counter after each event.
            photoAdapter.notifyDataSetChanged();
            updateCompleteButton();
        }
    }

    /**
     * Describes one folder of images; path and coverPath default to empty strings and images to an
     * empty list.
     */
    public static class Album {
        private String path = "";
        private String coverPath = "";
        private ArrayList<Image> images = new ArrayList<>();

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public ArrayList<Image> getImages() {
            return images;
        }

        public void setImages(ArrayList<Image> images) {
            this.images = images;
        }

        /**
         * Returns the last path segment, so /sdcard/DCIM/Camera gives Camera; an empty path gives
         * an empty name.
         */
        public String getName() {
            return TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf("/") + 1, path.length());
        }
    }

    /**
     * Adapter for the album panel rows; BaseRecyclerAdapter passes each item as Object, which is
     * cast to Album on bind.
     */
    class AlbumAdapter extends BaseRecyclerAdapter {

        final AhPhotoChooseActivity activity = AhPhotoChooseActivity.this;
        private final int thumbSize;

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data, int type) {
            bindAlbum(((AlbumViewHolder) holder), position, (Album) data, type);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int position) {
            return createAlbumHolder(inflater, parent, position);
        }

        public AlbumAdapter(Context context) {
            super(context);
            // Cover thumbnails are 80 dp squares.
            thumbSize = DisplayUtils.dpToPx(80.0f);
        }

        protected AlbumViewHolder createAlbumHolder(LayoutInflater inflater, ViewGroup parent, int i) {
            return new AlbumViewHolder(inflater.inflate(R.layout.ah_item_choose_album, parent, false));
        }

        protected void bindAlbum(AlbumViewHolder holder, int i, Album data, int type) {
            // The label is the folder name plus its image count, such as Camera (12).
            String albumName = data.getPath().substring(data.getPath().lastIndexOf("/") + 1, data.getPath().length());
            holder.albumName.setText(albumName + " (" + data.getImages().size() + ")");
            // With no cover path the row shows the load-failed drawable. Otherwise Picasso decodes
            // the cover file, resized to the thumbnail size and without its memory cache, and
            // shows the same drawable while loading.
            if (TextUtils.isEmpty(data.getCoverPath())) {
                holder.albumIcon.setImageResource(R.drawable.loadfaild);
            } else {
                Picasso.with(context).load(new File(data.getCoverPath()))
                        .placeholder(R.drawable.loadfaild)
                        .resize(thumbSize, thumbSize)
                        .skipMemoryCache()
                        .into(holder.albumIcon);
            }

            // Each bind attaches a new click listener that carries this album.
            holder.itemView.setOnClickListener(new PhotoFolderClickListener(this, data));
        }

    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumIcon;
        public TextView albumName;

        public AlbumViewHolder(View convertView) {
            super(convertView);
            albumIcon = (ImageView) convertView.findViewById(R.id.item_choose_album_icon);
            albumName = (TextView) convertView.findViewById(R.id.item_choose_album_name);
        }
    }


    /**
     * Init ViewHolder, Set Layout params, init view.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        View shadowView;//选中时显示的遮罩
        CheckBox checkBox;
        private View checkLayout;

        public PhotoViewHolder(View convertView) {
            super(convertView);
            // Uses the activity's single square LayoutParams, so every cell gets the same size and
            // margins.
            convertView.setLayoutParams(itemLayoutParams);
            // get view sub item
            imageView = (ImageView) convertView.findViewById(R.id.img);
            shadowView = convertView.findViewById(R.id.img_shadow);
            checkBox = (CheckBox) convertView.findViewById(R.id.check);
            checkLayout = convertView.findViewById(R.id.check_layout);
        }

    }

    /**
     * @desc 使用相机按钮
     */
    private class CameraViewHolder extends RecyclerView.ViewHolder {

        public CameraViewHolder(View convertView) {
            super(convertView);
            convertView.setLayoutParams(itemLayoutParams);
        }
    }


    /**
     * Items whose type is "btn" render as a camera cell (view type 2); all others render as photo
     * cells (view type 1).
     */
    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final AhPhotoChooseActivity activity = AhPhotoChooseActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type == 2) {
                return new CameraViewHolder(LayoutInflater.from(getBaseActivity()).inflate(R.layout.ah_item_choose_camera, parent, false));
            }
            return new PhotoViewHolder(LayoutInflater.from(getBaseActivity()).inflate(R.layout.ah_item_choose_photo, parent, false));
        }

        /**
         * Starts empty and is replaced through setImages or restored from saved state in onCreate.
         */
        ArrayList<Image> images = new ArrayList<>();

        private PhotoAdapter() {
        }

        public void setImages(ArrayList<Image> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public int getItemViewType(int position) {
            return "btn".equals(images.get(position).getType()) ? 2 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == 2) {
                // The camera cell gets a new PhotoChooseBackClickListener on each bind.
                holder.itemView.setOnClickListener(new PhotoChooseBackClickListener(this));
            } else {
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                final Image img = images.get(position);//从adapter圈定的图片列表中拿到当前图片
                String path = img.getPath();
                loadImage("file".equals(img.getType()) ? "file://" + path : path, photoHolder.imageView);
                // One listener serves both the checkbox and its surrounding area. Tapping the
                // image instead goes to PhotoPreviewClickListener with the holder.
                PhotoSelectClickListener listener = new PhotoSelectClickListener(this, img, photoHolder);
                photoHolder.imageView.setOnClickListener(new PhotoPreviewClickListener(this, holder));
                photoHolder.checkBox.setOnClickListener(listener);
                photoHolder.checkLayout.setOnClickListener(listener);
                // The tick and shade are set in both branches because holders are recycled and
                // would otherwise keep a previous image's state.
                if (selectedImages.contains(img)) {
                    photoHolder.checkBox.setChecked(true);
                    photoHolder.shadowView.setVisibility(View.VISIBLE);
                } else {
                    photoHolder.checkBox.setChecked(false);
                    photoHolder.shadowView.setVisibility(View.GONE);
                }
            }
        }

        public void loadImage(String url, ImageView view) {
            // Loads the image resized to the cell size, with a dark grey placeholder and without
            // Picasso's memory cache.
            Picasso.with(AhPhotoChooseActivity.this).load(url).resize(itemSize, itemSize).placeholder(new ColorDrawable(Color.parseColor("#333333"))).skipMemoryCache().into(view);
        }

    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate; building the
     * observable starts nothing until it is subscribed.
     */
    private rx.functions.Action1<Object> albumsAction = new PhotoChooseLoadCallback(this);
    /**
     * Each subscribe runs PhotoChooseLoadTask on an io thread and calls PhotoChooseEmptyCallback
     * on subscription. It then delivers the album map to albumsAction on the main thread.
     */
    private rx.Observable<HashMap<String, Album>> albumObservable = rx.Observable.create(new PhotoChooseLoadTask(this))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .doOnSubscribe(new PhotoChooseEmptyCallback(this))
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
}
