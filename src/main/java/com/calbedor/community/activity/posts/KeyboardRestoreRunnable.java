/*
 * Restores the editor's bottom bar after the keyboard has closed. It shows buttonLayout and hides
 * the sort bar and the multi keyboard. If the focused card has type 1 and its text input is
 * visible but blank or all whitespace, it clicks that card's annotationView.
 */
package com.calbedor.community.activity.posts;

import com.calbedor.community.adapter.holder.BaseCardHolder;
import com.calbedor.community.adapter.holder.ImageCardHolder;

class KeyboardRestoreRunnable
    implements Runnable
{
	final KeyboardVisibilityListener host;

    KeyboardRestoreRunnable(KeyboardVisibilityListener  keyboardVisibilityListener)
    {
    	host = keyboardVisibilityListener;
    }

    public void run()
    {
    	host.activity.buttonLayout.setVisibility(0);
        host.activity.sortButtonLayout.setVisibility(8);
        host.activity.multiKeyboard.setVisibility(8);
        int i = host.activity.adapter.getFocusedPosition();
        // This is null when the focused position has no bound view holder at the moment, and in
        // that case only the bar change takes effect.
        BaseCardHolder basecardholder = (BaseCardHolder)host.activity.recyclerView.findViewHolderForAdapterPosition(i);
        if(basecardholder != null)
        {
            if(basecardholder.entity.type != 1);
            else if(basecardholder.textInput.getVisibility() == 0 && basecardholder.textInput.getText().toString().trim().length() == 0)
            {
                // The cast relies on a card of entity type 1 being held by an ImageCardHolder.
                ImageCardHolder imagecardholder = (ImageCardHolder)basecardholder;
                imagecardholder.annotationView.performClick();
            }
        }
    }
}
