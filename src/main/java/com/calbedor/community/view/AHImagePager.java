package com.calbedor.community.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calbedor.community.common.bean.Image;

/**
 * Customized ViewPager extension for managing Photo View
 */
public class AHImagePager extends ViewPager implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

	public AHImagePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public AHImagePager(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 根据url获取图片尺寸
	 */
	private int[] parseImageSize(String url) {
		// Width is read between the last "_w" and the last "_h", and height between "_h" and the
		// last dot; for example "a_w640_h480.jpg" gives 640 and 480. 768 by 1280 is kept when
		// parsing fails, and if only the height fails the parsed width stays.
		int _w = url.lastIndexOf("_w");
		int _h = url.lastIndexOf("_h");
		int dot = url.lastIndexOf(".");
		int[] size = new int[2];
		size[0] = 768;
		size[1] = 1280;
		try {
			String width = url.substring(_w + "_w".length(), _h);
			String height = url.substring(_h + "_h".length(), dot);
			size[0] = Integer.parseInt(width);
			size[1] = Integer.parseInt(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	private String getImageUrl(Image image) {
		String path = image.getPath();
		if ("file".equals(image.getType()))
			return "file://" + path;
		return buildImageUrl(image.getPath());
	}

	/**
	 * Prefixes paths that do not start with "http://" or "https://" with the image host.
	 */
	public static String buildImageUrl(String image) {
		if (image == null || (!image.startsWith("http://") && !image.startsWith("https://")))
			return "http://img.cdn.example/" + image;

		return image;
	}

	private OnSingleTapListener singleTapListener;

	public interface OnSingleTapListener {
		public void onSingleTap();
	}

	public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (singleTapListener != null)
			singleTapListener.onSingleTap();
	}

	View.OnLongClickListener longClickListener;
	Context context;

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// The listener is only stored; super is not called, so the pager itself gets no long-click
		// listener.
		longClickListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
