/*
 * Lists provinces grouped by their FirstCharacter, with a header on the first row of each letter
 * and a pinned header that follows scrolling. buildSections makes two parallel lists, the section
 * names and the row where each section starts. getSectionForPosition, getPositionForSection and
 * the pinned-header methods all answer from these two lists. The adapter also acts as the list's
 * scroll listener and forwards every scroll to PinnedHeaderListView.configureHeaderView.
 * setProvinces rebuilds the sections and refreshes the list, and release drops all data.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.model.model.MyLocationModel;
import com.calbedor.community.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProvinceListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderProvider {
	
	private LayoutInflater inflater;

	private List<MyLocationModel.MyProvinceList> provinces;
	
	/**
	 * -1 means no remembered pinned row. getPinnedHeaderState only ever resets it to -1.
	 */
	private int pinnedPosition = -1;
	
	/**
	 * This list is parallel to sectionPositions: entry i names the letter whose first row is
	 * sectionPositions.get(i).
	 */
	private List<String> sectionNames;
	
	/**
	 * Section start rows, ascending, because they are filled in one forward pass over the
	 * provinces.
	 */
	private List<Integer> sectionPositions;
	
	/**
	 * The caller's list is kept by reference, not copied. Sections are built at once.
	 */
	public ProvinceListAdapter(Context context, List<MyLocationModel.MyProvinceList> provinces){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.provinces = provinces;
		initLists();
		buildSections();
	}
	
	/**
	 * Starts empty, with getCount 0, until setProvinces is called.
	 */
	public ProvinceListAdapter(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initLists();
	}
		
	/**
	 * Fresh section lists are made on each call, so a rebuild never mixes in old sections. A null
	 * province list becomes an empty one.
	 */
	private void initLists(){
		sectionNames = new ArrayList<String>();
		sectionPositions = new ArrayList<Integer>();
		if(provinces == null){
			provinces = new ArrayList<MyLocationModel.MyProvinceList>();
		}
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return getProvince(position);
	}

	public MyLocationModel.MyProvinceList getProvince(int position){
		return provinces.get(position);
	}
	
	/**
	 * A name that is not a section makes indexOf return -1, and get(-1) then throws
	 * IndexOutOfBoundsException.
	 */
	public int getSectionPositionOf(String sectionName){
		return sectionPositions.get(getSectionNames().indexOf(sectionName));
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows with the same FirstCharacter must be adjacent, because sections only record where each
	 * letter first appears. For letters A, B, A the third row falls under section B.
	 */
	public void setProvinces(List<MyLocationModel.MyProvinceList> provinces){
		this.provinces = provinces;
		initLists();
		buildSections();
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		ProvinceViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.navigation_adapter_list_item, null);
			holder = new ProvinceViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.navigation_adapter_list_item_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.navigation_adapter_list_item_text);			
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.navigation_adapter_list_item_header_layout);
			holder.headerText = (TextView) convertView.findViewById(R.id.pinned_header_list_view_header_text);
			convertView.setTag(holder);
		}else{
			holder = (ProvinceViewHolder) convertView.getTag();
		}
				
		MyLocationModel.MyProvinceList province = provinces.get(position);
		
		// The header is shown only on the row where its section starts.
		if (getPositionForSection(section) == position) {
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.headerText.setText(getSectionNames().get(section));
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		
		holder.nameText.setText(province.ProvinceName);
		holder.icon.setVisibility(View.GONE);
		
		return convertView;
	}
	
	/**
	 * FirstCharacter values A, A, B, C, C give names [A, B, C] and start rows [0, 2, 3]. An empty
	 * or null list leaves both lists empty.
	 */
	private void buildSections(){
		
		if(provinces == null || provinces.isEmpty()){
			return;
		}
		int size = provinces.size();
		for(int i = 0; i< size; i++){
			MyLocationModel.MyProvinceList province = provinces.get(i);
			String name = province.FirstCharacter;
			if(!sectionNames.contains(name)){
				sectionNames.add(name);
				sectionPositions.add(i);
			}
		}
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This only takes effect when the adapter is set as the scroll listener of a
		// PinnedHeaderListView.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public Object[] getSections() {
		return getSectionNames().toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		
		if(section < 0 || section >= getSectionNames().size()){
			return -1;
		}
		
		return sectionPositions.get(section);
		
	}

	@Override
	public int getSectionForPosition(int position) {
		
		if(position < 0 || position >= getCount()){
			return -1;
		}
				
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		
	    /*
	     * Consider this example: section positions are 0, 3, 5; the supplied
	     * position is 4. The section corresponding to position 4 starts at
	     * position 3, so the section index is 1. But binarySearch will return
	     * -3 (-(insertion point) - 1). The insertion point (where position 4
	     * would be inserted) is 2; the section index we are looking for is the
	     * insert point - 1 or -insert point - 2.
	     */
		return index >= 0 ? index : -index - 2;
		
	}

	/**
	 * Returns 0 for a negative position or the remembered pinned row, 2 when the row is the last
	 * one of its section, and 1 otherwise. In the last section getPositionForSection(section + 1)
	 * is -1, so -1 - 1 = -2 never matches a row and the result is 1.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		int section = getSectionForPosition(position);
		if (position < 0 || (pinnedPosition != -1 && pinnedPosition == position)) {
			return 0;
		}
		pinnedPosition = -1;
		// the next section starts right after this position
		if (getPositionForSection(section + 1) - 1 == position) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);

		// Positions out of range give section -1, and then the header text is left as it was.
		if (section != -1) {
			String title = (String) getSections()[section];
			((TextView) header.findViewById(R.id.pinned_header_list_view_header_text)).setText(title);
		}
		
	}
	
	public List<String> getSectionNames(){
		return sectionNames;
	}
	
	/**
	 * Afterwards the section lists are null, so call this only when the list will no longer bind
	 * rows or query sections.
	 */
	public void release(){
		if(provinces != null){
			provinces.clear();
			provinces = null;
		}
		
		sectionNames = null;
		sectionPositions = null;
		
	}
	
	/**
	 * Holds one row's views in the tag of its convertView.
	 */
	public static class ProvinceViewHolder{
		
		public ImageView icon;
		public TextView nameText;		
		public LinearLayout headerLayout;
		public TextView headerText;
		
	}

}
