/*
 * Click listener for VoteActivity whose onClick does nothing with the click.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener
{

   final VoteActivity activity;

   NoOpClickListener(VoteActivity voteactivity)
   {
       activity = voteactivity;
   }

   public void onClick(View view)
   {
   }
}
