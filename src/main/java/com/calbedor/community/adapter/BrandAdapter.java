/*
 * Shows car brands in a list grouped by each brand's firstletter, with a letter header above the
 * first row of each group and a pinned header that follows scrolling. buildSections walks the
 * brands once and records each distinct letter with the index where it first appears; the
 * SectionIndexer methods, getView and the pinned-header callbacks all answer from those two
 * parallel lists. Setting new brands rebuilds both lists and refreshes the list, and as scroll
 * listener the adapter tells a PinnedHeaderListView which item is first visible so it can redraw
 * its header.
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
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.model.model.ClubBrandModel;
import com.calbedor.community.view.PinnedHeaderListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        SectionIndexer, PinnedHeaderListView.PinnedHeaderProvider {

    private List<ClubBrandModel> brands;

    /**
     * Distinct first letters in order of first appearance; index i here pairs with index i in
     * sectionPositions.
     */
    private List<String> sectionLetters;

    /**
     * Brand index where each section starts; ascending because indices are added while walking
     * forward, which the binary search in getSectionForPosition relies on.
     */
    private List<Integer> sectionPositions;

    private LayoutInflater inflater;

    private int pinnedSection = -1;

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    static class ViewHolder {
        public ImageView image;
        public TextView brandName;
        public LinearLayout headerLayout;
        public TextView headerText;
    }

    public BrandAdapter(Context context) {
        // 获取layout服务。
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initLists();
    }

    public BrandAdapter(Context context, List<ClubBrandModel> brands) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.brands = brands;
        initLists();
        // Must follow initLists, which creates the empty section lists that buildSections fills; a
        // null brand list becomes empty and no sections are built.
        buildSections();
    }

    private void initLists() {
        sectionLetters = new ArrayList<String>();
        sectionPositions = new ArrayList<Integer>();
        if (brands == null) {
            brands = new ArrayList<ClubBrandModel>();
        }
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    public ClubBrandModel getBrand(int position) {
        return brands.get(position);
    }

    /**
     * The letter must be one of the section letters; otherwise indexOf gives -1 and the list
     * lookup throws. Example: with sections [A, B, C] starting at [0, 2, 3], "B" gives 2.
     */
    public int getPositionForLetter(String letter) {
        int index = getSectionLetters().indexOf(letter);
        int pos = sectionPositions.get(index);
        return pos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setBrands(List<ClubBrandModel> brans) {
        this.brands = brans;
        // initLists creates fresh section lists, and an empty brand list for a null argument, so
        // the sections are rebuilt from scratch instead of added to the old ones.
        initLists();
        buildSections();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int section = getSectionForPosition(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.navigation_adapter_list_item, null);

            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.navigation_adapter_list_item_img);
            holder.brandName = (TextView) convertView.findViewById(R.id.navigation_adapter_list_item_text);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.navigation_adapter_list_item_header_layout);
            holder.headerText = (TextView) convertView.findViewById(R.id.pinned_header_list_view_header_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClubBrandModel brand = brands.get(position);

        // A row carries a visible header only when it is the first brand of its section; other
        // rows hide it, which also clears a header left on a recycled view.
        if (getPositionForSection(section) == position) {

            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.headerText.setText(getSectionLetters().get(section));
        } else {

            holder.headerLayout.setVisibility(View.GONE);
        }

        // Loads the brand image cropped by CircleTransformation, falling back to the default car
        // icon when loading fails.
        Picasso.with(parent.getContext())
                .load(brand.brandimg)
                .transform(new CircleTransformation())
                .error(R.drawable.image_default_car_icon)
                .into(holder.image);
        holder.brandName.setText(brand.brandname);

        return convertView;
    }

    /**
     * Assumes brands with the same first letter sit next to each other: a letter seen again later
     * starts no new section, so those later brands fall under whichever section starts before
     * them.
     */
    private void buildSections() {
        if (brands == null || brands.isEmpty()) {
            return;
        }

        int size = brands.size();
        for (int i = 0; i < size; i++) {
            String sectionLetter = brands.get(i).firstletter;
            if (!sectionLetters.contains(sectionLetter)) {
                sectionLetters.add(sectionLetter);
                sectionPositions.add(i);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Only a PinnedHeaderListView has a header to reposition; other list views are left alone.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public Object[] getSections() {
        return getSectionLetters().toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Gives -1 for a section outside the list, which getPinnedHeaderState reads as no next
        // section.
        if (section < 0 || section >= getSectionLetters().size()) {
            return -1;
        }

        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // sectionPositions is ascending, so a miss returns -(insertion point) - 1 and -index - 2
        // gives the section whose start lies just before the position. Example: starts [0, 2, 3],
        // position 4 misses with -4, giving section 2; position 2 is found at index 1; position 1
        // misses with -2, giving section 0.
        int index = Arrays.binarySearch(sectionPositions.toArray(),
                position);
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // 没分组就隐藏
        if (position < 0 || pinnedSection != -1 && pinnedSection == position) {
            return 0;
        }

        pinnedSection = -1;
        int section = getSectionForPosition(position);
        // Example with starts [0, 2, 3]: position 1 is in section 0 and the next section starts at
        // 2, so the state is 2; position 4 is in the last section, the lookup gives -1, and the
        // state is 1.
        int nextSectionPosition = getPositionForSection(section + 1);
        // 在下一个分组的前一个位置时，需要把表头向上推，产生分类的向上效果
        if (nextSectionPosition != -1
                && position == nextSectionPosition - 1) {

            return 2;
        }
        // 表头显示在开始和中间
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // The header text comes from the section of the given position; with no section (-1) the
        // header keeps its previous text.
        int section = getSectionForPosition(position);
        if (section != -1) {
            String title = (String) (getSections())[section];
            TextView headTitle = (TextView) header
                    .findViewById(R.id.pinned_header_list_view_header_text);
            headTitle.setText(title);
        }
    }

    public List<String> getSectionLetters() {
        return sectionLetters;
    }

    /**
     * clear() empties the very list object passed to the constructor or setBrands, then all three
     * lists are dropped; counting and lookup methods must not run until setBrands supplies new
     * data.
     */
    public void clearData() {

        if (brands != null) {
            brands.clear();
            brands = null;
        }

        sectionLetters = null;
        sectionPositions = null;
    }
}
