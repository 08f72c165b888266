/*
 * A rounded, vertically centred row inflated from car_circle_attention_layout that shows a text
 * label and a count badge, with setters for the label, the badge text and the badge visibility.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.DisplayUtils;

public class CarCircleMyAttentionView extends LinearLayout {

	private Context context;

	private TextView contentView;

	public TextView countView;

	public CarCircleMyAttentionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CarCircleMyAttentionView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private void init() {
		// Attaching to this view is what lets the findViewById calls below find the label and the
		// badge; both constructors run this before any setter can be used.
		LayoutInflater.from(context).inflate(R.layout.car_circle_attention_layout, this, true);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.bg_gray_round_selector);

		int horizontalPadding = DisplayUtils.dpToPx(10F);
		setPadding(horizontalPadding, 0, horizontalPadding, 0);

		contentView = (TextView) findViewById(R.id.car_circle_attention_content_view);
		countView = (TextView) findViewById(R.id.car_circle_attention_count_view);
	}

	public void setContentTv(String content) {
		contentView.setText(content);

	}

	public void setCountTv(String count) {
		// One-character counts get no padding, while longer ones such as "12" get 6dp on each side
		// so the badge widens; count must not be null, since its length is read.
		if (count.length() > 1) {
			// 两位数以上的角标，添上左右padding
			int padding = DisplayUtils.dpToPx(6F);
			countView.setPadding(padding, 0, padding, 0);
		} else {
			countView.setPadding(0, 0, 0, 0);
		}
		countView.setText(count);
	}

	public void setCountTvVisibility(int visibilty) {
		countView.setVisibility(visibilty);
	}
}
