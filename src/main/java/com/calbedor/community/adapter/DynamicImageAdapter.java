/*
 * Supplies image views for a grid of post pictures, one HomeItemImageView per DynamicImageModel,
 * loading each through Picasso with a flat colour placeholder. In MODE_LIMITED the grid shows at
 * most three cells while getImageCount still reports the full list size. In that mode the third
 * cell is flagged to show a "more" overlay carrying that total. Image paths without an http or
 * https scheme get a fixed host prefix before loading.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.ItemAdapter;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.view.HomeItemImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DynamicImageAdapter extends ItemAdapter<DynamicImageModel> {

    public static final int MODE_LIMITED = 1;
    /**
     * one static drawable shared by every adapter instance; it is built when the class loads, so
     * ResourceUtils must already be able to resolve colours by then.
     */
    private static final ColorDrawable placeholderDrawable = new ColorDrawable(ResourceUtils.getColor(R.color.c_11_efeff4));

    @Override
    public Object getItem(int position) {
        return getImageModel(position);
    }

    private final int displayMode;

    public DynamicImageAdapter(Context context, List list) {
        super(context, list);
        // -1 matches no mode constant, so an adapter built this way never caps its count.
        displayMode = -1;
    }

    public DynamicImageAdapter(Context context, List list, int mode) {
        super(context, list);
        displayMode = mode;
    }


    @Override
    public int getCount() {
        if (items == null)
            return 0;

        int size = items.size();
        // e.g. 5 items in MODE_LIMITED give 3, 5 items in any other mode give 5, and 2 items give
        // 2 in every mode.
        if (size <= 3 || displayMode != MODE_LIMITED)
            return size;

        return 3;
    }

    public int getImageCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public String getItemUrl(int position) {
        String url = getImageModel(position).getImgUrl();
        // a null url and one that already starts with an http or https scheme pass through
        // unchanged; anything else is treated as a path on the image host.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://images.example/" + url;

        return url;
    }

    public DynamicImageModel getImageModel(int position) {
        return items == null ? null : items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        HomeItemImageView iv;
        if (convertView != null && convertView instanceof HomeItemImageView) {
            iv = (HomeItemImageView) convertView;
        } else {
            iv = new HomeItemImageView(context);
            iv.setId(R.id.item_dynamic_img);
        }

        // only cell index 2, the last of the three limited cells, gets the overlay, and only when
        // more than three images exist; e.g. 7 images show cells 0 to 2, with the third marked and
        // total 7.
        boolean displayMore = displayMode == MODE_LIMITED && getImageCount() > 3 && position == 2;
        iv.setDisplayMore(displayMore);
        iv.setTotal(getImageCount());

        String url = getItemUrl(position);
        // with a null or empty url no Picasso request is made, so a recycled view keeps whatever
        // image it showed before.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(placeholderDrawable).into(iv);
        }
        return iv;
    }
}
