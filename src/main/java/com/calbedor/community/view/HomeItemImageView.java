/*
 * An ImageView that, when displayMore is set, draws a badge in its bottom-right corner: the
 * more_img_bg drawable, bgWidth by bgHeight, with the white text "共N张" for the current total. The
 * badge rectangle is kept in moreBounds between draws.
 */
package com.calbedor.community.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.DisplayUtils;

public class HomeItemImageView extends ImageView {

	private int type = -1;
	private int total = 0;// 图集合中的张数
	private boolean displayMore;// 是否显示图集角标
	private Rect moreBounds;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable background;
	private int bgWidth = DisplayUtils.getDimensionPixelSizeFromRes(R.dimen.more_img_bg_width);
	private int bgHeight = DisplayUtils.getDimensionPixelSizeFromRes(R.dimen.more_img_bg_height);
	private int textSize = DisplayUtils.spToPx(11);
	private final int padding = DisplayUtils.dpToPx(1F);
	int textWidth;
	int textX;
	int textY;

	public HomeItemImageView(Context context) {
		super(context);
		initPaint();
	}

	public HomeItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public HomeItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	@TargetApi(21)
	public HomeItemImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaint();
	}

	/**
	 * Every constructor calls this, so the paint and the badge drawable are ready before the first
	 * onDraw.
	 */
	private void initPaint() {
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		background = getResources().getDrawable(R.drawable.more_img_bg);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Computed at the first draw and again whenever the view size changes.
		if (moreBounds == null || moreBounds.right != getWidth() || moreBounds.bottom != getHeight()) {
			int w = getWidth();
			int h = getHeight();
			// The badge is anchored to the bottom-right corner; l or t goes negative when the view
			// is smaller than the badge.
			int l = w - bgWidth;
			int t = h - bgHeight;
			moreBounds = new Rect(l, t, w, h);
		}
		if (displayMore) {
			background.setBounds(moreBounds);
			background.draw(canvas);
			String text = String.format("共%d张", total);
			// The width and position are measured on every badge draw, so they follow the
			// current total and size.
			textWidth = (int) paint.measureText(text);

			// The text is centred in the badge; for example, a 60px text in a 120px badge starts
			// 30px from the badge's left edge.
			textX = moreBounds.left + (bgWidth - textWidth) / 2;

			// The baseline sits (textSize - padding) / 2 above the bottom; with 11sp at 33px and
			// 1dp at 3px, that is (33 - 3) / 2 = 15px.
			textY = getHeight() - (textSize - padding) / 2;

			canvas.drawText(text, textX, textY, paint);
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setDisplayMore(boolean displayMore) {
		this.displayMore = displayMore;
	}
}
