/*
 * Small popup with like and oppose buttons shown beside an anchor view. show() sets each button's
 * selected state and positions the popup; a click on either button closes the popup first and then
 * passes the click to the listener set for that button, if any. The popup is focusable and closes
 * on outside touches.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.DisplayUtils;

public class LikeMenuPopup implements View.OnClickListener {
    private View.OnClickListener likeListener;
    private final ImageView likeView;
    private View.OnClickListener opposeListener;
    private final ImageView opposeView;
    private final PopupWindow popup;

    public LikeMenuPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dynamic_like_menu, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes its layout's own size.
        int width = -2;
        int height = -2;
        this.popup = new PopupWindow(contentView, width, height, true);
        // A background drawable is set so outside touches can close the popup on older Android
        // versions.
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        this.popup.setOutsideTouchable(true);
        this.likeView = (ImageView) contentView.findViewById(R.id.btn_like);
        this.opposeView = (ImageView) contentView.findViewById(R.id.btn_oppose);
        this.likeView.setOnClickListener(this);
        this.opposeView.setOnClickListener(this);
    }

    public void show(View anchor, boolean isLike, boolean isOppose) {
        this.likeView.setSelected(isLike);
        this.opposeView.setSelected(isOppose);
        int popupWidth = DisplayUtils.dpToPx(109.0f);
        int popupHeight = DisplayUtils.dpToPx(45.0f);
        // 使popup与anchor垂直居中对齐
        int verticalOffset = (popupHeight - anchor.getMeasuredHeight()) / 2;
        // The x offset moves the popup left by its own 109dp width plus a 2dp gap; the anchor must
        // already be measured because its measured height is used.
        PopupWindowCompat.showAsDropDown(popup, anchor, -popupWidth - DisplayUtils.dpToPx(2f), -(popupHeight - verticalOffset), Gravity.CENTER);
    }

    public void setLikeListener(View.OnClickListener listener) {
        likeListener = listener;
    }

    public void setOpposeListener(View.OnClickListener listener) {
        opposeListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_like:
                popup.dismiss();
                if (likeListener != null) {
                    likeListener.onClick(view);
                }
                break;
            case R.id.btn_oppose:
                popup.dismiss();
                if (opposeListener != null) {
                    opposeListener.onClick(view);
                }
                break;
        }
    }
}
