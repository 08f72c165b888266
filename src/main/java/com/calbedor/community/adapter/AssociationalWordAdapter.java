/*
 * Shows one text row per associational word model in a list, keeping a view holder in each row's
 * tag so recycled rows skip the view lookup. getView inflates the item layout only when no
 * recycled view is passed in. It then binds the model's name into the holder's text view.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.model.model.AssociationalWordModel;

import java.util.List;

// 联想词适配器
public class AssociationalWordAdapter extends BaseAdapter {

    private Context context;

    private List<AssociationalWordModel> words;

    public AssociationalWordAdapter(Context context, List<AssociationalWordModel> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows. getItem and getView index the
        // list directly and are reached only when the count is above zero.
        return this.words == null ? 0 : this.words.size();
    }


    @Override
    public Object getItem(int position) {
        return this.words.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

         // The holder is built once for each inflated row and stored as the view's tag. A recycled
         // row reads it back from the tag, so findViewById runs only on first inflation.
         WordViewHolder holder = null;
         if (convertView == null) {
             convertView = LayoutInflater.from(this.context).inflate(R.layout.search_associational_word_item, null);
             holder = new WordViewHolder(convertView);
             convertView.setTag(holder);
         } else {
             holder = (WordViewHolder) convertView.getTag();
         }

        holder.bindWord(this.words.get(position));

        return convertView;
    }



    public static class WordViewHolder {
        public final TextView nameView;

        public final View itemView;

        public WordViewHolder(View layout) {
            nameView = (TextView) layout.findViewById(R.id.search_associational_word_item_text);

            itemView = layout;
        }

        /**
         * Called on every bind, so a recycled row always shows the current model's name.
         */
        public void bindWord(AssociationalWordModel model) {
            nameView.setText(model.name);
        }
    }

}
