/*
 * Shows notification rows, each with a display time parsed from the notice's create time and the
 * notice text with its links made tappable. Binding a row runs two steps that share linkStrings.
 * First, parseLinks swaps each anchor tag for its bare name and records the name and URL. Then
 * linkify puts a clickable span on the first place each recorded name occurs. A tapped span opens
 * the web view page through the hosting activity.
 */
package com.calbedor.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.model.model.NotifyModel.NotifyDetailModel;
import com.calbedor.community.model.request.ApiUrls;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotifyAdapter extends BaseAdapter{
    
    /**
     * LinkSpan casts this to BaseActivity to open pages, so a tap throws ClassCastException for
     * any other kind of context.
     */
    private Context context;
   
    /**
     * Null until setData or prependData runs; getCount reports 0 until then.
     */
    private List<NotifyDetailModel> notifyDetails;
    /**
     * Parses create_time written in year-month-day hour:minute:second form.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    
    /**
     * Overwritten on each getView call with the rewritten text of the row being bound.
     */
    private String parsedContent;

    class LinkString implements Serializable {
        String name;
        String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * Seeded as the first link on every parse, so this title becomes tappable in any notice that
     * contains it, even without an anchor tag.
     */
    private String communityRulesTitle = "《车主社区公约》";
    private String communityRulesUrl = ApiUrls.conventionUrl;
    private List<LinkString> linkStrings = new ArrayList<>();


    class LinkSpan extends ClickableSpan {

        LinkString linkString;
        
        public LinkSpan(LinkString linkString){
            this.linkString = linkString;
        }
        @Override
        public void onClick(View widget) {
            if(linkString!=null){
            	BaseActivity activity = (BaseActivity) context;

                Bundle bundle = new Bundle();
        		bundle.putString("title", linkString.getName());
        		bundle.putString("pageUrl", linkString.getUrl());
        		Intent intent = new Intent(widget.getContext(), AHWebViewActivity.class);
        		intent.putExtras(bundle);
        		activity.openPageWithBundle(AHWebViewActivity.class,bundle);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses one fixed color with no underline, in place of the text's own link style.
            ds.setColor(Color.parseColor("#0079ec"));
            ds.setUnderlineText(false);
        }
    }
    
    
    public NotifyAdapter(Context context){
        this.context = context;
    }
    
    public void setData(List<NotifyDetailModel> details){
        this.notifyDetails = details;
        notifyDataSetChanged();
    }
    
    /**
     * New items go in front, in their given order. A missing list is created first, and a null
     * argument still triggers a refresh.
     */
    public void prependData(List<NotifyDetailModel> details){
        if(notifyDetails==null) {
        	notifyDetails = new ArrayList<>();
        }
        
        if(details!=null){
        	notifyDetails.addAll(0,details);
        }
        notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return notifyDetails==null?0:notifyDetails.size() ;
	}

	@Override
	public Object getItem(int position) {
		return getNotifyDetail(position);
	}

	public NotifyDetailModel getNotifyDetail(int position){
	    return notifyDetails.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids shift after prependData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotifyDetailModel notifyDetail = notifyDetails.get(position);
		ItemHolder itemHolder = null;
		// New rows inflate notify_item and cache both text views in an ItemHolder on the view tag;
		// recycled rows read that holder back.
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_item, parent,false);
			itemHolder = new ItemHolder();
			itemHolder.dateView = (TextView) convertView.findViewById(R.id.notify_date);
			itemHolder.contentView = (TextView) convertView.findViewById(R.id.notify_cotent);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (ItemHolder) convertView.getTag();
		}
		
		Date createDate = null;
		// On a ParseException the stack trace is printed and createDate stays null, and that null
		// is then passed to formatDisplayTime.
		try {
			createDate = formatter.parse(notifyDetail.create_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		itemHolder.dateView.setText(DateFormatUtils.formatDisplayTime(createDate));

        // This must run before linkify, because linkify reads the linkStrings that this call
        // refills.
        parsedContent  = parseLinks(notifyDetail.notice_content);
        if(!TextUtils.isEmpty(parsedContent)){
            itemHolder.contentView.setText(linkify(parsedContent));
            itemHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            itemHolder.contentView.setText("");
        }
        return convertView;
	}

    /**
     * Spans only the first occurrence of each name and skips entries with an empty name or URL.
     * With the names Rules and Help, the text 'Help, Help' gets one span, on the first Help.
     */
    private SpannableString linkify(String strContent) {
        SpannableString spannableString = new SpannableString(strContent);
        // 将内容中出现的链接名称变成可点击的
        for(int i=0;i<linkStrings.size();i++){
        	LinkString linkString = linkStrings.get(i);
            if(TextUtils.isEmpty(linkString.getName())||TextUtils.isEmpty(linkString.getUrl())){
                continue;
            }
           
            int startIndex=strContent.indexOf(linkString.getName());
            if(startIndex!=-1){
                spannableString.setSpan(new LinkSpan(linkString),startIndex,startIndex+linkString.getName().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        return spannableString;
    }


    /**
     * 解析消息内容中的链接，将链接替换为其名称并记录到链接列表中，返回替换后的消息内容
     * @param strContent
     * @return
     */
    public  String parseLinks(String strContent) {
        // The list is cleared and reseeded on each call, so it only describes the latest content
        // parsed.
        linkStrings.clear();
        LinkString linkString = new LinkString();
        linkString.setName(communityRulesTitle);
        linkString.setUrl(communityRulesUrl);
        linkStrings.add(linkString);


        if(TextUtils.isEmpty(strContent)){
            return strContent;
        }

        // Each pass replaces the first remaining anchor, whose URL sits in curly quotes, with its
        // name, and the loop repeats until none is left. For example, 'Read <a href=“u1”>Guide</a>
        // now' becomes 'Read Guide now' and records Guide with URL u1. Anchors written with
        // straight quotes do not match and stay as they are.
        while(true){
            Pattern p = Pattern.compile("<a href=“.*?”>.*?</a>");
            Matcher m = p.matcher(strContent);
            if(m.find()){
                linkString = new LinkString();
                String linkHtml = strContent.substring(m.start(),m.end());
                String name = linkHtml.replaceAll("<a href=“.*”>", "").replaceAll("</a>", "");
                String url = linkHtml.replaceAll( "<a href=“","").replaceAll("”>.*</a>", "");
                strContent =  strContent.replaceFirst("<a href=“.*?”>.*?</a>", name);
                linkString.setName(name);
                linkString.setUrl(url);
                linkStrings.add(linkString);
            }else{
               break;
            }

        }

        return strContent;
    }
    
    
	public final class ItemHolder {
		private TextView dateView;
		private TextView contentView;
	}
}
