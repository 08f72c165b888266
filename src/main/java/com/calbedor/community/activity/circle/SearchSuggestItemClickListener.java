/*
 * Turns a tapped suggestion into a search: its name becomes previousKeyword, fromHotWord is set,
 * the word is written into the search box with the cursor after its last character, the search is
 * submitted and a page-view event is logged.
 */
package com.calbedor.community.activity.circle;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.community.model.model.AssociationalWordModel;

class SearchSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final CircleSearchActivity activity;

    SearchSuggestItemClickListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is checked against the suggestion adapter itself, so a position outside its
        // range, such as -1, is ignored instead of failing in getItem.
        if (position >= 0 && position < this.activity.associationalAdapter.getCount()) {
            AssociationalWordModel associationalWordItem = (AssociationalWordModel) this.activity.associationalAdapter.getItem(position);
            this.activity.previousKeyword = associationalWordItem.name;
            this.activity.fromHotWord = true;
            this.activity.searchEditText.setText(this.activity.previousKeyword);
            this.activity.searchEditText.setSelection(this.activity.previousKeyword.length());
            this.activity.submitSearch();
            this.activity.trackPageView("2002002");
        }
    }
}
