/*
 * Draws a row of round avatars for users who liked an item, and animates single additions and
 * removals. addLikeUser, removeLikeUser and setLikeUsers only record a mode and a pending user,
 * clear layoutScheduled and request a layout. onLayout then posts a runnable, built from this view
 * and the layout bounds, 100 ms later. layoutChildren either rebuilds the row or applies the
 * pending change, keeps likeUsers in step with the child views and returns the mode to list. Click
 * listeners are reattached after each pass so each avatar carries its current index.
 */
package com.calbedor.community.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.model.model.DynamicLikeUserModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLikeListView extends LinearLayout {
    private static final int MODE_ADD = 1;
    private static final int MODE_REMOVE = 2;
    private static final int MODE_LIST = 3;
    /**
     * One circle transformation is shared by every avatar load in every instance.
     */
    protected static final Transformation avatarTransform = new CircleTransformation();

    private List<DynamicLikeUserModel> likeUsers = new ArrayList<>();
    /**
     * Set by addLikeUser or removeLikeUser, and cleared once layoutChildren has applied it.
     */
    private DynamicLikeUserModel pendingUser;

    private int mode;
    AdapterView.OnItemClickListener itemClickListener;

    public HorizontalLikeListView(Context context) {
        super(context);
    }

    public HorizontalLikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalLikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalLikeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addLikeUser(DynamicLikeUserModel like, AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        mode = MODE_ADD;
        pendingUser = like;
        // Clearing the flag lets the next onLayout post a fresh pass for this change.
        layoutScheduled = false;
        requestLayout();
    }

    public void removeLikeUser(DynamicLikeUserModel like, AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        mode = MODE_REMOVE;
        pendingUser = like;
        layoutScheduled = false;
        requestLayout();
    }

    public void setLikeUsers(List<DynamicLikeUserModel> likes, AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        // Only a null list or a list of a different length replaces the current one, so a new list
        // of the same length leaves the row as it is. The list is copied, so later changes to the
        // caller's list are not seen.
        if (likeUsers == null || likeUsers.size() != likes.size()) {
            likeUsers = new ArrayList<>(likes);
            layoutScheduled = false;
            mode = MODE_LIST;
            requestLayout();
        }
    }

    /**
     * Set when a pass is posted, so repeated onLayout calls post at most one pass per change.
     */
    private boolean layoutScheduled = false;

    @Override
    protected void onLayout(boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!layoutScheduled && likeUsers != null) {
            layoutScheduled = true;
            // Runs after a 100 ms delay rather than inside the layout pass, because the pass adds
            // and removes child views.
            postDelayed(new LikeListScrollRunnable(this, changed, left, top, right, bottom), 100);
        }
    }

    // Rebuilds the avatars (list mode) or animates a single added or removed avatar.
    final void layoutChildren(boolean changed, final int left, final int top, final int right, final int bottom) {
        int iconSize = DisplayUtils.dpToPx(30.0F);
        int margin = DisplayUtils.dpToPx(7.0F);

        if (mode == MODE_LIST) {
            removeAllViews();
            // Each avatar takes a slot of iconSize plus a margin on both sides, 44 dp here.
            // Avatars are added while the unused width still fits a whole slot. With 200 dp of
            // width, the remaining widths 200, 156, 112 and 68 each fit and 24 does not, so four
            // avatars show.
            for (int width = 0, index = 0; index < likeUsers.size() && right - left - width >= margin * 2 + iconSize; width += margin * 2 + iconSize, ++index) {
                addAvatarView(iconSize, margin, index, likeUsers.get(index));
            }
        } else if (mode == MODE_ADD && pendingUser != null) {
            // Existing avatars start one slot to the left, where they stood before the new avatar
            // pushed them right, and slide back over 400 ms.
            for (int i = 0; i < getChildCount(); ++i) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", -(margin * 2 + iconSize), 0);
                animator.setDuration(400);
                animator.start();
            }
            // Add mode does not trim the row to the width, so the row can hold more avatars than
            // list mode would draw.
            addAvatarView(iconSize, margin, 0, pendingUser);
            if (likeUsers == null) {
                likeUsers = new ArrayList<>();
            }
            // The model list is prefixed just like the views, so index i names the same user in
            // both.
            likeUsers.add(0, pendingUser);
            mode = MODE_LIST;
            pendingUser = null;

            // Child 0 is the avatar just inserted; it fades in while the others slide.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", 0, 1);
            alphaAnimator.setDuration(400);
            alphaAnimator.start();
        } else if (mode == MODE_REMOVE && pendingUser != null && getChildCount() > 0) {
            int removedIndex = -1;
            for (int i = 0; i < likeUsers.size(); ++i) {
                // Users are matched by uId, not by object identity.
                if (likeUsers.get(i).getuId() == pendingUser.getuId()) {
                    removedIndex = i;
                    break;
                }
            }

            // The user is removed only if its avatar is among the drawn children; a user past the
            // visible avatars stays in likeUsers.
            if (removedIndex >= 0 && removedIndex < getChildCount()) {
                if (removedIndex + 1 < getChildCount()) {
                    for (int i = removedIndex + 1; i < getChildCount(); ++i) {
                        // Avatars after the removed one start one slot to the right and slide left
                        // into the gap.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", margin * 2 + iconSize, 0);
                        animator.setDuration(400);
                        animator.start();
                    }
                }
                removeViewAt(removedIndex);
                likeUsers.remove(removedIndex);
            }

            mode = MODE_LIST;
            pendingUser = null;
        }

        if (itemClickListener != null) {
            for (int i = 0; i < getChildCount(); ++i) {
                // Listeners are rebuilt after every pass, so each index matches likeUsers after
                // inserts and removals.
                getChildAt(i).setOnClickListener(new LikeListItemClickListener(this, i));
            }
        }
    }

    private void addAvatarView(int iconSize, int margin, int index, DynamicLikeUserModel like) {
        ImageView imageView = new ImageView(getContext());
        if (!TextUtils.isEmpty(like.getHeadImg())) {
            // Picasso shows the default head image while loading and crops the result round.
            Picasso.with(getContext()).load(like.getHeadImg()).placeholder(R.drawable.icon_head_portrait_small).transform(avatarTransform).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_head_portrait_small);
        }
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.leftMargin = margin;
        // Margins on both sides make the slot width iconSize + 2 × margin, the same figure the fit
        // test in list mode uses.
        layoutParams.rightMargin = margin;
        addView(imageView, index, layoutParams);
    }
}
