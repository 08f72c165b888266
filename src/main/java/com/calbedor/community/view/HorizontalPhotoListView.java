/*
 * Shows picked photos in a three-column grid, with an "n/9" counter below, and lets the user pick
 * more. setupViews builds the grid and counter from each constructor. setPresenter registers this
 * view as host of an ImagePickerView. Picked images arrive through onImagesPicked, which updates
 * the counter, adds one "btn" entry as an add tile when asked and hands the list to PhotoAdapter.
 * Taps on a photo tile go to presenter.addImage and taps on the add tile to presenter.show, so
 * setPresenter must run before the grid is tapped.
 */
package com.calbedor.community.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.contract.dynamic.ImagePickerHostView;
import com.calbedor.community.contract.dynamic.ImagePickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HorizontalPhotoListView extends LinearLayout implements BaseRecyclerAdapter.ItemCallback<Image>, ImagePickerHostView {
    private PhotoAdapter adapter;
    private TextView counterText;

    private ImagePickerView presenter;
    /**
     * Run after each onImagesPicked, once the adapter holds the new list.
     */
    private Runnable photoSelectedListener;

    public HorizontalPhotoListView(Context context) {
        super(context);
        setupViews();
    }

    public HorizontalPhotoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public HorizontalPhotoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalPhotoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews();
    }

    /**
     * Called from every constructor; each call adds another grid and counter to this layout.
     */
    public void setupViews() {
        float density = getResources().getDisplayMetrics().density;

        setOrientation(LinearLayout.VERTICAL);

        LinearLayout listContainer = new LinearLayout(getContext());
        RecyclerView recyclerView = new RecyclerView(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Orientation 1 is the vertical orientation, so the three columns fill row by row and the
        // grid scrolls vertically.
        gridLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new PhotoListItemDecoration(this));

        adapter = new PhotoAdapter(getContext());
        adapter.setItemCallback(this);
        recyclerView.setAdapter(adapter);

        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.gravity = Gravity.CENTER_VERTICAL;
        listContainer.addView(recyclerView, listParams);

        // Zero height with weight 1 gives the grid all the height the counter leaves.
        LayoutParams listContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        listContainerParams.weight = 1;
        addView(listContainer, listContainerParams);

        counterText = new TextView(getContext());
        counterText.setGravity(Gravity.CENTER);
        counterText.setTextColor(getResources().getColor(R.color.c_4_333333));
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_7_24px));
        LayoutParams counterParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 5 dp above and below, converted to pixels with the display density.
        counterParams.bottomMargin = (int) (5 * density);
        counterParams.topMargin = (int) (5 * density);
        counterParams.gravity = Gravity.CENTER;
        addView(counterText, counterParams);

        // Shows zero until the first onImagesPicked call.
        counterText.setText("0/9");
    }

    /**
     * The presenter must be non-null. setHost registers this view with it.
     */
    public void setPresenter(ImagePickerView presenter) {
        this.presenter = presenter;
        this.presenter.setHost(this);
    }

    public void setOnPhotoSelected(Runnable photoSelectedListener) {
        this.photoSelectedListener = photoSelectedListener;
    }

    @Override
    public BaseActivity getActivity() {
        // The cast holds only when the view was created with a BaseActivity as its context.
        return (BaseActivity) getContext();
    }

    @Override
    public void onImagesPicked(List<Image> photos, boolean includeAddButton) {
        // Counts every entry passed in, except any "btn" entry.
        int picked = 0;
        for (Image photo : photos) {
            if (!"btn".equals(photo.getType())) {
                picked++;
            }
        }
        // For example, three photos plus one add entry give "3/9".
        counterText.setText(picked + "/9");

        // Copied so that removing and appending entries leaves the caller's list unchanged.
        List<Image> images = new ArrayList<>(photos);
        if (includeAddButton) {
            // Walks backwards so that a removal does not shift entries still to be checked. Every
            // earlier "btn" entry is dropped, so exactly one add tile ends the list: [a, btn, b]
            // becomes [a, b, btn].
            for (int i = images.size() - 1; i >= 0; --i) {
                if ("btn".equals(images.get(i).getType())) {
                    images.remove(i);
                }
            }
            // The add tile has an empty path and type "btn", which getViewType maps to TYPE_ADD.
            images.add(new Image("", "btn"));
        }
        adapter.setItems(images);

        if (photoSelectedListener != null) {
            photoSelectedListener.run();
        }
    }

    @Override
    public void onItemClick(int position, Image data, int viewType, int resource, BaseRecyclerAdapter.ItemClickInfo2 info) {
        // viewType comes from PhotoAdapter.getViewType for the tapped item.
        switch (viewType) {
            case PhotoAdapter.TYPE_PHOTO:
                presenter.addImage(data);
                break;
            case PhotoAdapter.TYPE_ADD:
                presenter.show();
                break;
            default:
                break;
        }
    }

    /**
     * Binds Image items to square tiles. "btn" entries become the add tile and all others become
     * photo tiles; both are inflated from the same item layout.
     */
    private class PhotoAdapter extends BaseRecyclerAdapter<Image, RecyclerView.ViewHolder> {

        private static final int TYPE_PHOTO = 1;
        private static final int TYPE_ADD = 2;

        public PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position) {
            Image data = items.get(position);
            // A null item is treated as a photo tile.
            return data != null && "btn".equals(data.getType()) ? TYPE_ADD : TYPE_PHOTO;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ADD:
                    return new AddViewHolder(inflater.inflate(R.layout.horizontal_photo_list_item, parent, false));
                case TYPE_PHOTO:
                default:
                    return new PhotoViewHolder(inflater.inflate(R.layout.horizontal_photo_list_item, parent, false));
            }
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, Image data, int position) {
            // Three square tiles share the screen width, less 10 dp and six 5 dp gaps. On a 1080
            // px screen at 3× density that is (1080 − 30 − 90) / 3 = 320 px.
            int iconSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(10) - DisplayUtils.dpToPx(5) * 6) / 3;

            switch (viewType) {
                case TYPE_ADD:
                    ImageView addIcon = ((AddViewHolder) holder).icon;
                    // The cast assumes the icon's parent in the item layout is a LinearLayout. The
                    // size is changed on the existing params object.
                    LayoutParams addIconParams = (LayoutParams) addIcon.getLayoutParams();
                    addIconParams.width = iconSize;
                    addIconParams.height = iconSize;
                    addIcon.setImageResource(R.drawable.dynamic_publish_add_icon);
                    break;
                case TYPE_PHOTO:
                    ImageView photoIcon = ((PhotoViewHolder) holder).icon;
                    LayoutParams photoIconParams = (LayoutParams) photoIcon.getLayoutParams();
                    photoIconParams.width = iconSize;
                    photoIconParams.height = iconSize;

                    // Photos load from a local file path, and an empty path sets no image.
                    // skipMemoryCache keeps these bitmaps out of Picasso's memory cache, and
                    // resize decodes each one straight to tile size.
                    if (!TextUtils.isEmpty(data.getPath())) {
                        Picasso.with(HorizontalPhotoListView.this.getContext())
                                .load(new File(data.getPath()))
                                .skipMemoryCache()
                                .resize(iconSize, iconSize)
                                .into(photoIcon);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps items the same way PhotoAdapter does, but photo tiles keep the image's aspect ratio at
     * this view's full height instead of being square.
     */
    private class ScaledPhotoAdapter extends BaseRecyclerAdapter<Image, RecyclerView.ViewHolder> {

        private static final int TYPE_PHOTO = 1;
        private static final int TYPE_ADD = 2;

        public ScaledPhotoAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position) {
            Image data = items.get(position);
            return data != null && "btn".equals(data.getType()) ? TYPE_ADD : TYPE_PHOTO;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ADD:
                    return new AddViewHolder(inflater.inflate(R.layout.horizontal_photo_list_item, parent, false));
                case TYPE_PHOTO:
                default:
                    return new PhotoViewHolder(inflater.inflate(R.layout.horizontal_photo_list_item, parent, false));
            }
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, Image data, int position) {
            // This tile size leaves out the 10 dp edge; 1080 px at 3× density gives (1080 − 90) /
            // 3 = 330 px.
            int iconSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(5) * 6) / 3;

            switch (viewType) {
                case TYPE_ADD:
                    ImageView addIcon = ((AddViewHolder) holder).icon;
                    addIcon.getLayoutParams().width = iconSize;
                    addIcon.getLayoutParams().height = iconSize;
                    addIcon.setImageResource(R.drawable.dynamic_publish_add_icon);
                    break;
                case TYPE_PHOTO:
                    ImageView photoIcon = ((PhotoViewHolder) holder).icon;
                    // getBottom and getTop belong to the enclosing HorizontalPhotoListView, since
                    // the adapter is not a view.
                    int maxHeight = getBottom() - getTop();
                    // Keeps the image's aspect ratio at the view's full height
                    int width = (int) (data.getWidth() * maxHeight * 1f / data.getHeight());
                    // A 4000 × 3000 image at 300 px height gets a width of 400 px. Multiplying by
                    // 1f makes the division floating point before the cast.
                    photoIcon.getLayoutParams().width = width;
                    photoIcon.getLayoutParams().height = maxHeight;
                    if (!TextUtils.isEmpty(data.getPath())) {
                        Picasso.with(HorizontalPhotoListView.this.getContext())
                                .load(new File(data.getPath()))
                                .skipMemoryCache()
                                .resize(width, maxHeight)
                                .into(photoIcon);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holder for the add tile; it uses the same layout and icon id as PhotoViewHolder.
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public AddViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.horizontal_photo_list_item_icon);
        }
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.horizontal_photo_list_item_icon);
        }
    }
}
