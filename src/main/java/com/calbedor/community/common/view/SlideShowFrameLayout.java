/*
 * A FrameLayout that can host an extra header view on top of its children and watches the scroll
 * of another view. setControlSlideView stores that view and, only for a RecyclerView, registers a
 * SlideShowScrollListener built with this layout. headerView and moveY are package-visible
 * alongside it.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

/*********************************************************************************
 * 自定义FrameLayout，可添加headerView并监听controlSlideView的滚动
 *********************************************************************************/
public class SlideShowFrameLayout extends FrameLayout {
	View headerView;
	/**
	 * Stays 300 until setMoveY is called.
	 */
	float moveY = 300;
	private View controlSlideView;
	public SlideShowFrameLayout(Context context){
		super(context);
		init(context);
	}

	public SlideShowFrameLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	public SlideShowFrameLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
	}
	public void setControlSlideView(View v){
		this.controlSlideView = v;
		// Each call registers a new listener; a view given earlier keeps the one it already has.
		attachScrollListener();
	}
	public void setHeaderView(View headerView){
		this.headerView = headerView;
		// Reset to fully opaque, then appended last so it draws above earlier children; a header
		// that already has a parent makes addView throw.
		this.headerView.setAlpha(1);
		addView(this.headerView);
	}

	public void setMoveY(float moveY){
		this.moveY = moveY;
	}

	/*********************************************************************************
	 * 管理listener
	 *********************************************************************************/
	private void attachScrollListener(){
		// 目前只对RecyclerView设置滚动监听，ListView和ScrollView不处理
		if (this.controlSlideView instanceof RecyclerView) {
			((RecyclerView) this.controlSlideView).addOnScrollListener(new SlideShowScrollListener(this));
		} else if (this.controlSlideView instanceof ListView) {

		} else if (this.controlSlideView instanceof ScrollView) {

		}
	}
}
