/*
 * Toggles an image card's annotation text box when its label is clicked, opening it with a grow
 * animation and a delayed keyboard request, or closing it. Closing an empty box happens at once,
 * while closing a box with text first shows a confirm dialog whose yes button reaches
 * resetAnnotation through ConfirmClearListener. resetAnnotation empties the text and shrinks the
 * box, and HideTextAnimatorListener hides the box only once the shrink ends.
 */
package com.calbedor.community.adapter.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.view.ConfirmDialog;

class AnnotationClickListener implements View.OnClickListener {

    final ImageCardHolder holder;

    AnnotationClickListener(ImageCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The text box's visibility is the only open/closed state; no separate flag is kept.
        if (holder.textInput.getVisibility() == View.VISIBLE) {

            if (holder.textInput.length() > 0) {
                ConfirmDialog dialog = new ConfirmDialog(view.getContext())
                        .setMessage(R.string.confirm_to_clear_text)
                        .setNegativeButton(ResourceUtils.getString(R.string.no), null)
                        .setPositiveButton(ResourceUtils.getString(R.string.yes), new ConfirmClearListener(this));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                resetAnnotation();
            }

        } else {

            holder.annotationView.setText(R.string.posts_delete_desc);
            holder.annotationView.setBackgroundResource(R.drawable.bg_post_delete_annotation);
            holder.annotationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_delete_annotation_selector, 0, 0, 0);
            holder.textInput.setVisibility(View.VISIBLE);
            // Scale starts at 0 so the box grows to full height over 250 ms, and focus is
            // requested only when the grow finishes.
            holder.textInput.setScaleY(0);
            holder.textInput
                    .animate()
                    .scaleY(1)
                    .setDuration(250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.textInput.requestFocus();
                        }
                    })
                    .start();
            // The keyboard task runs at 200 ms, before the 250 ms grow ends, so the keyboard can
            // start opening while the box is still expanding.
            holder.textInput.postDelayed(new ShowSoftInputTask(this), 200);
        }
    }

    final void resetAnnotation() {
        holder.textInput.setText("");

        // The box stays visible during the shrink; HideTextAnimatorListener sets it to GONE when
        // the animation ends.
        holder.textInput.animate()
                .scaleY(0)
                .setDuration(250)
                .setListener(new HideTextAnimatorListener(this))
                .start();

        holder.annotationView.setText(R.string.posts_add_desc);
        holder.annotationView.setBackgroundResource(R.drawable.bg_post_add_annotation);
        holder.annotationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.post_add_annotation_selector, 0, 0, 0);
    }
}
