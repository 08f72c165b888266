/*
 * Shows a three-page guide. onCreate sets the full-screen layout, clears the first-launch flag and
 * looks up the views; enableTranslucentStatus then shifts the skip text below the status bar and
 * also builds the image pages, attaches the adapter and wires the dots and buttons. Swipes and dot
 * clicks both end in updateIndicators, which keeps one dot selected and shows the start button
 * only on the last page. initContentLayout must run first, because enableTranslucentStatus uses
 * the views and list it sets.
 */
package com.calbedor.community;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.adapter.ViewListPagerAdapter;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 新特性引导页面<br/>
 */

public class UserGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    /**
     * Page count for the whole screen: the pages, dots, tag ranges and last-page check all derive
     * from this length of 3.
     */
    private static final int[] GUIDE_IMAGES = new int[]{R.drawable.guide1,R.drawable.guide2,R.drawable.guide3};
    private ImageView[] indicators;
    /**
     * Index of the selected dot; updateIndicators clears this dot before moving it.
     */
    private int currentPosition;
    private TextView jumpText;
    private Button startButton;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private ViewListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenContentViewRes(R.layout.user_guide_activity);
        // The flag is cleared on creation, before any page is viewed.
        PreferenceUtils.setFirstLaunch(this,false);
        initContentLayout();
        enableTranslucentStatus();
    }

    private void initContentLayout(){

        pageViews = new ArrayList<View>();
        jumpText = (TextView)findViewById(R.id.jump_tv);
        startButton = (Button)findViewById(R.id.start_btn);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        pagerAdapter = new ViewListPagerAdapter(pageViews);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableTranslucentStatus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams jumpParams = (RelativeLayout.LayoutParams)jumpText.getLayoutParams();
            // The top margin is 10 dp plus the status-bar height; for example 30 px plus 75 px
            // gives 105 px. Editing the params in place takes effect because no layout pass has
            // run yet in onCreate.
            jumpParams.topMargin =DisplayUtils.dpToPx(10f)+ DisplayUtils.getStatusBarHeight(getBaseActivity());
            jumpParams.rightMargin = DisplayUtils.dpToPx(10f);
        }

        // One params object is shared by all three image views.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(GUIDE_IMAGES[i]);
            imageView.setOnClickListener(imageClickListener);
            // The Integer tag is the page index that the image click action unboxes.
            imageView.setTag(i);
            pageViews.add(imageView);
        }
        // 为viewPager关联适配器
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        setupIndicators();

        startButton.setOnClickListener(new GuideStartClickListener(this));

        jumpText.setOnClickListener(new GuideSkipClickListener(this));

    }

    /**
     * pointLayout must hold at least three ImageView children in page order, because getChildAt
     * returns null past its child count.
     */
    private void setupIndicators(){
        LinearLayout pointLayout = (LinearLayout) super.findViewById(R.id.pointLayout);
        indicators = new ImageView[GUIDE_IMAGES.length];
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            indicators[i] = (ImageView) pointLayout.getChildAt(i);
            indicators[i].setSelected(false);
            indicators[i].setOnClickListener(pointClickListener);
            indicators[i].setTag(i);
        }
        // Starts with page 0 selected, matching the pager's initial item.
        currentPosition = 0;
        indicators[currentPosition].setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        updateIndicators(i);
    }

    final void setCurrentPage(int index){
        if (index >=0 && index< GUIDE_IMAGES.length){
            // A dot click calls this and then updateIndicators; whichever dot update runs second,
            // direct or through onPageSelected, finds currentPosition already equal and does
            // nothing.
            viewPager.setCurrentItem(index);
        }
    }

    final void updateIndicators(int index){
        // A repeat of the current index is ignored. Example: moving from 1 to 2 selects dot 2 and
        // clears dot 1, and because 2 is the last index the start button fades in if it was
        // INVISIBLE.
        if (index >=0 && index<=GUIDE_IMAGES.length-1 && currentPosition !=index){
            indicators[index].setSelected(true);
            indicators[currentPosition].setSelected(false);
            currentPosition = index;
            if (index ==GUIDE_IMAGES.length-1){
                if (startButton.getVisibility() == View.INVISIBLE){
                    startButton.setVisibility(View.VISIBLE);
                    startButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.main_fade_in));
                }
            }else{
                // Leaving the last page fades the button out only if it is VISIBLE, so each fade
                // runs once per change.
                if (startButton.getVisibility() == View.VISIBLE){
                    startButton.setVisibility(View.INVISIBLE);
                    startButton.setAnimation(AnimationUtils.loadAnimation(this,R.anim.main_fade_out));
                }
            }
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so both listeners exist when the
     * pages and dots are wired.
     */
    View.OnClickListener pointClickListener = new GuidePointClickListener(this);

    View.OnClickListener imageClickListener = new GuideNoopClickListener(this);

}
