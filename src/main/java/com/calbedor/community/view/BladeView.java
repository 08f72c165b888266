/*
 * Lays the letters out in equal vertical cells and maps a touch's y to a cell index. On each
 * change of cell it updates a popup that is built on first use and calls the listener. The chosen
 * index is kept in choose, so repeated move events over one cell report only once. Any action
 * other than down or move clears it and schedules the popup's dismissal on the view's handler.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Vertical strip of index letters: touching or sliding over a letter tells the listener that
 * letter and shows it large in a popup, which closes shortly after the touch ends.
 */
public class BladeView extends View {

    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }

    PopupWindow popup;
    private TextView popupText;
    private String[] letters = new String[0];
    private LetterChangeListener listener;
    /**
     * Index of the letter last reported, or -1 when no touch is in progress; it is cleared on
     * release, so touching the same letter again reports it again.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler();

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setList(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnItemClickListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal share of the height: 520 px and 26 letters give 20 px cells
        // and 16 px text, unless the width is under 20 px.
        float cell = (float) getHeight() / letters.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits 80% of the way down the cell, so letter i is drawn inside its own
            // band.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch y as a share of the height, times the count, truncated: y 95 of 260 with 26
        // letters gives 9.5, so index 9; a y slightly above the top, such as -5, truncates to 0.
        int index = letters.length == 0 ? -1 : (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    showPopup(letters[index]);
                    if (listener != null) {
                        listener.onLetterChanged(letters[index]);
                    }
                }
                return true;
            default:
                choose = -1;
                handler.postDelayed(new PopupDismissRunnable(this), 300);
                return true;
        }
    }

    private void showPopup(String letter) {
        if (popup == null) {
            popupText = new TextView(getContext());
            popupText.setBackgroundColor(0xAA000000);
            popupText.setTextColor(Color.WHITE);
            popupText.setTextSize(40);
            popupText.setGravity(Gravity.CENTER);
            // An 80 dp square, turned into pixels by the screen density.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            popup = new PopupWindow(popupText, size, size);
        }
        popupText.setText(letter);
        if (!popup.isShowing()) {
            popup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }
}
