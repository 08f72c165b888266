/*
 * Caps the vote option input at 40 width units after each edit and then reloads keyword
 * suggestions from the first page for the text that remains.
 */
package com.calbedor.community.activity.posts;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

class VoteInputTextWatcher
        implements TextWatcher
{
  final VoteInputActivity activity;

  VoteInputTextWatcher(VoteInputActivity voteinputactivity)
  {
      activity = voteinputactivity;
  }

  public void afterTextChanged(Editable editable)
  {
      // Full-width characters count as two units; text beyond 40 units is cut off
      int j = 0;
      // j holds the units used so far. A character in the range U+0391 to U+FFE5 costs 2, and any
      // other character costs 1.
      for (int k = 0; k < editable.length(); k++) {
        char c = editable.charAt(k);
        if (Pattern.compile("[\u0391-\uFFE5]").matcher(String.valueOf(c)).matches()) {
          // Example: with 39 units used, a wide character would make 41, so it and everything
          // after it are cut.
          if (j + 2 > 40) {
            // Deleting from an Editable inside afterTextChanged calls the watcher again, and that
            // pass finds the text within the cap.
            editable.delete(k, editable.length());
            break;
          }
          j += 2;
          continue;
        }
        if (j + 1 > 40) {
            editable.delete(k, editable.length());
          break;
        }
        j += 1;
      }
      // The keyword load runs on every change, with the text after trimming.
      activity.presenter.loadKeywords(1, editable.toString());
  }

  public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
  {
  }

  public void onTextChanged(CharSequence charsequence, int i, int j, int k)
  {
  }
}
