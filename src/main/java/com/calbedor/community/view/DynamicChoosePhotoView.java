/*
 * A four-column photo grid for a publish screen that shows the chosen images plus an add-button
 * entry (type "btn") while there are fewer than MAX_COUNT of them. The first setImageList call
 * builds the layout manager, the spacing and the adapter once; every call rebuilds the list and
 * sets the view height from the number of rows. Each cell is a square of itemSize, and taps on the
 * add button, an image or its delete mark go to listener objects built with the adapter.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class DynamicChoosePhotoView extends RecyclerView {
	public static final int MAX_COUNT = 9;

	public DynamicChoosePhotoView(Context context) {
		super(context);
	}

	public DynamicChoosePhotoView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public DynamicChoosePhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private ImageAdapter adapter;

	private Image addButtonImage = new Image(null, "btn");
	private int itemSize;

	public void setImageList(@NonNull ArrayList<Image> listData, @Nullable BaseRecyclerAdapter.ItemCallback<Image> itemCallback) {
		if (adapter == null) {
			// Four cells share the screen width less 38dp; for example, 1080px at density 3 gives
			// (1080 - 114) / 4 = 241px. The callback passed here is kept, and the one passed on
			// later calls is ignored.
			itemSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(38F)) / 4;
			setLayoutManager(new GridLayoutManager(getContext(), 4));
			addItemDecoration(new SpaceItemDecoration());
			adapter = new ImageAdapter(getContext());
			adapter.setItemCallback(itemCallback);
			setAdapter(adapter);
		}

		// The list is copied so the add-button entry never lands in the caller's list; with 9 or
		// more images no button is added.
		ArrayList<Image> images = new ArrayList<>(listData);
		if (images.size() < MAX_COUNT) {
			images.add(addButtonImage);
		}

		adapter.setItems(images);

		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null) {
			// Rows are rounded up, and each row is a cell plus 3dp of spacing above and below. For
			// example, 5 images plus the button make 6 entries, or 2 rows, so 2 * (241 + 18) =
			// 518px at density 3.
			layoutParams.height = (((images.size() - 1) / 4) + 1) * (itemSize + (DisplayUtils.dpToPx(3F) * 2));
		}

	}

	private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int padding = DisplayUtils.dpToPx(3F);
			// 3dp on every side gives 6dp between neighbours and matches the two 3dp terms per row
			// in the height set above.
			outRect.set(padding, padding, padding, padding);
		}
	}

	public static class ImageViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		private View deleteView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.dynamic_publish_image_id);
			deleteView = itemView.findViewById(R.id.dynamic_publish_image_del);
		}
	}

	View.OnClickListener addBtnClickListener;

	public void setOnAddBtnClickListener(View.OnClickListener addBtnClickListener) {
		this.addBtnClickListener = addBtnClickListener;
	}

	class ImageAdapter extends BaseRecyclerAdapter {

		public ImageAdapter(Context context) {
			super(context);
		}

		ItemCallback getItemCallback() {
			return itemCallback;
		}

		@Override
		protected ImageViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
			return new ImageViewHolder(inflater.inflate(R.layout.dynamic_publish_image_item, parent, false));
		}

		@Override
		protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object itemData, int imageIndex) {
			Image image = (Image) itemData;
			bindImage((ImageViewHolder) viewHolder, position, image, imageIndex);
		}

		protected void bindImage(ImageViewHolder holder, int position, Image image, int imageIndex) {
			// The size is set on every bind because holders are reused across positions; a holder
			// with no params gets new square ones.
			ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new RecyclerView.LayoutParams(itemSize, itemSize);
			} else {
				layoutParams.width = itemSize;
				layoutParams.height = itemSize;
			}
			holder.imageView.setLayoutParams(layoutParams);

			if ("btn".equals(image.getType())) {
				holder.imageView.setOnClickListener(new DynamicPhotoClickListener(this, holder));
				// INVISIBLE keeps the delete mark's space, so the button cell lines up with the
				// image cells.
				holder.deleteView.setVisibility(View.INVISIBLE);
				holder.imageView.setImageResource(R.drawable.dynamic_publish_add_icon);
			} else {
				// An image with an empty path is left unbound.
				if (TextUtils.isEmpty(image.getPath())) {
					return;
				}

				holder.imageView.setOnClickListener(new ChoosePhotoItemClickListener(this, imageIndex, image, position));
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView.setOnClickListener(new ChoosePhotoActionClickListener(this, imageIndex, image, position));
				// The local file is loaded at the cell size, skipping Picasso's memory cache.
				Picasso.with(DynamicChoosePhotoView.this.getContext()).load(new File(image.getPath())).skipMemoryCache().resize(itemSize, itemSize).into(holder.imageView);
			}
		}
	}
}
