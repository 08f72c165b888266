/*
 * Lists the user's feedback messages and official replies in a ListView. Each row shows a label
 * chosen by isIsreply, the creation time, the text with web addresses made tappable, and up to
 * four images. A link tap opens AHWebViewActivity with the address as pageUrl. The image field is
 * read as a bracketed, comma-separated list, and its first four entries fill the four fixed image
 * views.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.model.model.FeedbackModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserQualityAdapter extends BaseAdapter {

    public static final String TAG = "UserQualityAdapter";
    /**
     * getCount reads the size directly, so a non-null list must be set before the ListView asks
     * for rows.
     */
    ArrayList<FeedbackModel> feedbackList;
    Context context;

    public void setFeedbackList(ArrayList<FeedbackModel> feedbackList){
        this.feedbackList = feedbackList;
        notifyDataSetChanged();
    }

    public UserQualityAdapter(Context context,ArrayList<FeedbackModel> feedbacks) {

        // the caller's list is stored as is; later edits to it show only after
        // notifyDataSetChanged, which setFeedbackList calls.
        this.feedbackList = feedbacks;
        this.context = context;
    }
    @Override
    public int getCount() {
        return feedbackList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        if (null == convertView) {
            holder = new FeedbackViewHolder();
            convertView = View.inflate(context, R.layout.feedback_list_item, null);
            holder.typeNameView = (TextView) convertView.findViewById(R.id.user_quality_fragment_list_item_type_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.user_quality_fragment_list_item_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.user_quality_fragment_list_item_content);
            holder.image1View = (ImageView) convertView.findViewById(R.id.user_quality_fragment_list_item_img1);
            holder.image2View = (ImageView) convertView.findViewById(R.id.user_quality_fragment_list_item_img2);
            holder.image3View = (ImageView) convertView.findViewById(R.id.user_quality_fragment_list_item_img3);
            holder.image4View = (ImageView) convertView.findViewById(R.id.user_quality_fragment_list_item_img4);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }

        FeedbackModel model = feedbackList.get(position);
        // one fixed label for official replies and another for the user's own feedback.
        holder.typeNameView.setText(model.isIsreply()?"官方回复":"我的反馈");
        holder.timeView.setText(model.getCreatetime());
        holder.contentView.setText(model.getContent());

        // must run after setText, because it rebuilds the links from the text just set on the
        // view.
        linkifyUrls(holder.contentView);

        // all four are hidden first so a recycled row does not keep an earlier item's images; only
        // slots that have an entry are shown again.
        holder.image1View.setVisibility(View.GONE);
        holder.image2View.setVisibility(View.GONE);
        holder.image3View.setVisibility(View.GONE);
        holder.image4View.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(model.getImages())){
            // brackets are stripped, then the rest is split on commas; e.g. a value holding five
            // bracketed names gives five entries, of which only the first four load, and any space
            // after a comma stays part of the entry.
            String[] images = model.getImages().replace("[","").replace("]","").split(",");

            if(images.length>0){
                holder.image1View.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(images[0])
                        .placeholder(R.drawable.icon_default_image_small)
                        .into(holder.image1View);
            }
            if(images.length>1){
                holder.image2View.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(images[1])
                        .placeholder(R.drawable.icon_default_image_small)
                        .into(holder.image2View);
            }
            if(images.length>2){
                holder.image3View.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(images[2])
                        .placeholder(R.drawable.icon_default_image_small)
                        .into(holder.image3View);
            }
            if(images.length>3){
                holder.image4View.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(images[3])
                        .placeholder(R.drawable.icon_default_image_small)
                        .into(holder.image4View);
            }
        }

        return convertView;
    }


    /**
     * matches only http addresses, not https, whose host ends in one of the listed suffixes, then
     * runs on to the first whitespace or CJK ideograph; group 1 is the whole match.
     */
    String URL_PATTERN = "(http://[a-zA-Z0-9\\.\\-]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*)";

    /**
     * wraps each match in an anchor tag and parses with Html.fromHtml to get URLSpans, sets
     * LinkMovementMethod so spans receive taps, then swaps each URLSpan for a ClickableUrlSpan
     * over the same range so a tap opens the in-app web page instead of URLSpan's own view intent.
     */
    private void linkifyUrls(TextView textView){
        CharSequence source = textView.getText();
        source = Html.fromHtml(source.toString().replaceAll(URL_PATTERN, "<a href=\"$1\">$1</a>"));

        textView.setText(source);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (text instanceof Spannable)
        {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans drops every span from the copy, including the URLSpans, while their start
            // and end are still read from sp, which keeps them.
            style.clearSpans();
            for (URLSpan url : urls)
            {
                ClickableUrlSpan myURLSpan = new ClickableUrlSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(style);
        }
    }

    private static class FeedbackViewHolder{
        TextView typeNameView;
        TextView timeView;
        TextView contentView;
        ImageView image1View;
        ImageView image2View;
        ImageView image3View;
        ImageView image4View;
    }

    /**
     * an inner, non-static class so onClick can use the adapter's context; it opens the web page
     * with an empty title.
     */
    private class ClickableUrlSpan extends ClickableSpan
    {
        private String url;

        ClickableUrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            //这里的代码即为点击该链接后，系统会执行的链接行为
            if(context!=null) {
                Intent it = new Intent(context, AHWebViewActivity.class);
                it.putExtra("title", "");
                it.putExtra("pageUrl", url);
                context.startActivity(it);
            }
        }
    }
}
