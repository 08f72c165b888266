/*
 * Backs a list view with ClubBrandModel.Bbs entries, showing each entry's bbsname in the text view
 * of a series_adapter_list_item row. The list starts as the constructor's argument, or empty when
 * that is null or absent, and setBbsList swaps it and asks the list to redraw.
 */
package com.calbedor.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.model.model.ClubBrandModel;

import java.util.ArrayList;
import java.util.List;

public class BbsAdapter extends BaseAdapter {

    /**
     * One holder shared by all rows; getView overwrites its nameView on every call, so it only
     * refers to the text view of the row bound last.
     */
    private ViewHolder holder;
    private List<ClubBrandModel.Bbs> bbsList;

    @Override
    public Object getItem(int position) {
        return getBbs(position);
    }

    static class ViewHolder {
        public TextView nameView;
    }

    public BbsAdapter(List<ClubBrandModel.Bbs> bbsList){
        this.bbsList = bbsList;
        ensureList();
    }

    public BbsAdapter(){
        ensureList();
    }

    /**
     * Both constructors run this, so getCount and getBbs never meet a null list right after
     * construction.
     */
    private void ensureList(){
        if(bbsList == null){
            bbsList = new ArrayList<ClubBrandModel.Bbs>();
        }
    }

    @Override
    public int getCount() {
        return bbsList.size();
    }

    public ClubBrandModel.Bbs getBbs(int position) {
        return bbsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setBbsList(List<ClubBrandModel.Bbs> bbsList)
    {
        this.bbsList = bbsList;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.series_adapter_list_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            convertView.getTag();
        }
        final ClubBrandModel.Bbs bbs = bbsList.get(position);
        // The text view is looked up again on every bind, so the row shows the right name
        // whichever view was recycled into this position.
        holder.nameView = (TextView) convertView.findViewById(R.id.list_item_text);
        holder.nameView.setText(bbs.bbsname);
        return convertView;
    }
}
