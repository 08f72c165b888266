/*
 * A full-size overlay with a half-transparent black background and a photo, album and cancel menu
 * pinned to its bottom edge. Clicks on the overlay and on each menu entry go to listener objects
 * built with this view, and the photo and album callbacks are kept in fields set by chainable
 * setters. Every visibility change plays a 250 ms animation: the overlay fades while the menu
 * slides by its own height, up when shown and down when hidden.
 */
package com.calbedor.community.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;

public class ChoosePhotoMenuView extends RelativeLayout {

	public ChoosePhotoMenuView(Context context) {
		super(context);
		init();
	}

	public ChoosePhotoMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChoosePhotoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(21)
	public ChoosePhotoMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	View.OnClickListener photoListener, albumListener, cancelListener;

	private View menuView;

	private void init() {

		int backgroundColor = Color.parseColor("#80000000");
		setBackgroundColor(backgroundColor);

		// The menu is inflated without attaching, so addView below can apply the full-width,
		// bottom-aligned params.
		menuView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_and_album, this, false);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(ALIGN_PARENT_BOTTOM);

		addView(menuView, layoutParams);
		// This must run after addView, since findViewById finds the menu entries only once
		// menuView is a child; an entry missing from the layout is skipped rather than failing.
		bindListeners();
	}

	private void bindListeners() {
		setOnClickListener(new ChoosePhotoOptionDListener(this));

		TextView cancelView = (TextView) findViewById(R.id.photo_and_album_cancel);
		if (cancelView != null) {
			cancelView.setOnClickListener(new ChoosePhotoOptionCListener(this));
		}

		View photoView = findViewById(R.id.photo_and_album_photo);
		if (photoView != null) {
			photoView.setOnClickListener(new ChoosePhotoOptionAListener(this));
		}

		View albumView = findViewById(R.id.photo_and_album_album);
		if (albumView != null) {
			albumView.setOnClickListener(new ChoosePhotoOptionBListener(this));
		}
	}

	final void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
			// The menu slides from one of its own heights below its place (y offset 1) to 0, while
			// the whole overlay fades in.
			TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0);
			alpha.setDuration(250);
			translate.setDuration(250);
			startAnimation(alpha);
			menuView.startAnimation(translate);
		} else {
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1f);
			alpha.setDuration(250);
			translate.setDuration(250);
			startAnimation(alpha);
			menuView.startAnimation(translate);
		}
		// The animations start before the real change, and they run even if the view already had
		// this visibility.
		super.setVisibility(visibility);
	}

	/**
	 * Returns this so the setters can be chained.
	 */
	public ChoosePhotoMenuView setPhotoListener(OnClickListener onPhotoOption) {
		photoListener = onPhotoOption;
		return this;
	}

	public ChoosePhotoMenuView setAlbumListener(OnClickListener onAlbumOption) {
		albumListener = onAlbumOption;
		return this;
	}
}
