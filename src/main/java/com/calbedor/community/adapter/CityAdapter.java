/*
 * Backs a list view with MyLocationModel.MyCityList entries, showing each entry's CityName in the
 * text view of a series_adapter_list_item row. The list starts as the constructor's argument, or
 * empty when that is null or absent, and setCities swaps it and asks the list to redraw.
 */
package com.calbedor.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.model.model.MyLocationModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    /**
     * One holder shared by all rows; getView overwrites its cityName on every call, so it only
     * refers to the text view of the row bound last.
     */
    private ViewHolder holder;
    private List<MyLocationModel.MyCityList> cities;

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    static class ViewHolder {
        public TextView cityName;
    }

    public CityAdapter(List<MyLocationModel.MyCityList> cities){
        this.cities = cities;
        ensureCities();
    }

    public CityAdapter(){
        ensureCities();
    }

    /**
     * Called by both constructors and setCities, so getCount and getCity never meet a null list.
     */
    private void ensureCities(){
        if(cities == null){
            cities = new ArrayList<MyLocationModel.MyCityList>();
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    public MyLocationModel.MyCityList getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCities(List<MyLocationModel.MyCityList> cities)
    {
    	this.cities = cities;
    	// A null argument becomes an empty list before the redraw.
    	ensureCities();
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
        final MyLocationModel.MyCityList city = cities.get(position);
        // The text view is looked up again on every bind, so the row shows the right city
        // whichever view was recycled into this position.
        holder.cityName = (TextView) convertView.findViewById(R.id.list_item_text);
        holder.cityName.setText(city.CityName);
        return convertView;
    }
}
