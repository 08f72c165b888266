/*
 * Supplies circle tag views, each a single text view showing the tag's name, and limits each
 * view's width so several tags can share one line. The names of all tags are joined whenever the
 * items change, and calcMaxWidth measures that joined text to decide whether the tags fit as they
 * are or each gets a share of the width in proportion to its name's length.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.BaseListAdapter;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.List;

/**
 * 圈子标签适配器
 */
public class CircleTagAdapter extends BaseListAdapter {
    private String tagNames;
    private LayoutInflater inflater;

    /**
     * Screen width minus 80dp, computed once when the class loads.
     */
    private static final int availableWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80.0F);

    public CircleTagAdapter(Context context, List list){
        super(context, list);
        this.inflater = LayoutInflater.from(context);
        // Joined after super stores the list, since joinTagNames reads the items through getCount
        // and getTag.
        this.tagNames = joinTagNames();
    }

    @Override
    public void setItems(List list) {
        super.setItems(list);
        // Must run on every item change, or calcMaxWidth would measure the old names.
        this.tagNames = joinTagNames();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public DynamicAndReplyModel.DynamicTag getTag(int position){
        return (DynamicAndReplyModel.DynamicTag) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every tag reports id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getTag(position);
    }

    @Override
    public View getView(ViewGroup parent, View convertView, int position) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_single_textview2, parent, false);
        }
        TextView textView = (TextView)convertView.findViewById(R.id.circle_tag);
        DynamicAndReplyModel.DynamicTag tag = getTag(position);
        String name = tag.getTagName();

        // 当只有1个标签时，不用强制设置最大宽度
        if(getCount() == 1){
            textView.setMaxWidth(Integer.MAX_VALUE);
        }else{
            textView.setMaxWidth(calcMaxWidth(name,textView));
        }

        textView.setText(tag.getTagName());
        return convertView;
    }

    private String joinTagNames(){
        StringBuilder tagNames = new StringBuilder();
        for(int i = 0, len = getCount(); i < len; i++){
            tagNames.append(getTag(i).getTagName());
        }
        return tagNames.toString();
    }

    /**
     * 所有标签文字能放下时不限制宽度;
     * 否则按文字长度比例分配可用宽度, 不超过5个字的标签放宽到5/4
     */
    private int calcMaxWidth(String s, TextView tv){
        String targetString = tagNames;
        float maxStringWidth = tv.getPaint().measureText(targetString);
        // Allows 10dp per tag besides the text; for example three tags leave availableWidth minus
        // 30dp for the joined names.
        if(maxStringWidth <= availableWidth - DisplayUtils.dpToPx((float) (10 * getCount()))){
            return Integer.MAX_VALUE;
        }
        int len1 = targetString.length();
        int len2 = s.length();
        int maxOfLen2 = 5;
        // Integer arithmetic runs left to right. Example: availableWidth 1000 and names of 2 and 6
        // characters (len1 8): the 2-character tag gets 2*1000/8 = 250, then *5/4 = 312, and the
        // 6-character one gets 6*1000/8 = 750.
        return (len2 <= maxOfLen2) ? len2 * availableWidth / len1 * 5 / 4 :
                len2 * availableWidth / len1;
    }
}
