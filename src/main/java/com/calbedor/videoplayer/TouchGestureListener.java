/*
 * Turns touches on the video into player actions: a tap toggles the controls, and a vertical drag
 * changes brightness on the left half or volume on the right half. A horizontal drag seeks. The
 * gesture state lives in the activity's fields: touchStart is a moving reference for incremental
 * deltas, downX and downY fix the press point, and isTap records whether the release stayed within
 * the slop. Returning true keeps move and up events coming.
 */
package com.calbedor.videoplayer;

import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener implements View.OnTouchListener {
    final VideoPlayerActivity activity;

    TouchGestureListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchStart moves with each handled move, while downX and downY stay at the press
                // point for tap detection.
                activity.touchStartX = x;
                activity.touchStartY = y;
                activity.downX = (int) x;
                activity.downY = (int) y;
                break;
            case MotionEvent.ACTION_UP:
                // The release counts as a tap only if it lies within touchSlop of the press point
                // on both axes.
                if (Math.abs(x - activity.downX) > activity.touchSlop || Math.abs(y - activity.downY) > activity.touchSlop) {
                    activity.isTap = false;
                }

                activity.touchStartX = 0;
                activity.touchStartY = 0;
                activity.downX = 0;
                if (activity.isTap) {
                    activity.toggleControls();
                }
                // isTap is reset so the next gesture starts out as a tap.
                activity.isTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - activity.touchStartX;
                float deltaY = y - activity.touchStartY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                boolean isVertical = false;
                // 判断是竖直滑动还是水平滑动
                if ((absDeltaX > activity.touchSlop && absDeltaY > activity.touchSlop)) {
                    // 是滑动手势
                    if (absDeltaX < absDeltaY) {
                        isVertical = true;
                    }
                } else if (absDeltaX < activity.touchSlop && absDeltaY > activity.touchSlop) {
                    // 是滑动手势
                    isVertical = true;
                } else if (absDeltaX > activity.touchSlop && absDeltaY < activity.touchSlop) {
                    // 是滑动手势
                    isVertical = false;
                } else {
                    // If neither axis clears the slop, the event is ignored and touchStart is not
                    // updated, so small moves add up until one axis passes the threshold.
                    return true;
                }

                // 滑动视频进度，音量，改变屏幕亮度
                if (isVertical) {
                    // Screen y grows downward, so a positive deltaY is a downward drag, which
                    // lowers the value.
                    if (x < activity.screenWidth / 2) {
                        if (deltaY > 0) {
                            activity.decreaseBrightness(absDeltaY);
                        } else if (deltaY < 0) {
                            activity.increaseBrightness(absDeltaY);
                        }
                    } else {
                        if (deltaY > 0) {
                            activity.decreaseVolume(absDeltaY);
                        } else if (deltaY < 0) {
                            activity.increaseVolume(absDeltaY);
                        }
                    }
                } else {
                    if (deltaX > 0) {
                        activity.seekForward(absDeltaX);
                    } else if (deltaX < 0) {
                        activity.seekBackward(absDeltaX);
                    }
                }


                // Moving the reference point makes the next delta measure only new movement.
                activity.touchStartX = x;
                activity.touchStartY = y;

                break;
        }

        return true;
    }
}
