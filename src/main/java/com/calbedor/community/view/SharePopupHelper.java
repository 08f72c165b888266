/*
 * Shows a full-screen share board in a PopupWindow and turns a tap on a platform button into a
 * tracked share. The constructor builds the views and animations once. show() stores the entity
 * and stat callback that later clicks read, so it must run before any share button is tapped.
 * Closing goes through the slide-out animation: the animating flag, kept by
 * SlideOutAnimationListener, blocks overlapping slide-outs, and the popup is dismissed through the
 * main-thread handler once the animation ends.
 */
package com.calbedor.community.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.model.model.DynamicImageModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

public class SharePopupHelper implements View.OnClickListener {

  private Activity activity;
  PopupWindow popupWindow;
  View boardLayout;
  Animation slideOutAnimation;
  private Animation slideInAnimation;
  /**
   * Receives the tracking events sent from onClick; set by show().
   */
  private DynamicActionCallback statListener;
  TextView qqButton;
  TextView qqZoneButton;
  TextView weiboButton;
  TextView weixinButton;
  TextView weixinCircleButton;
  /**
   * True from the start to the end of the slide-out; the close listener and show() check it so a
   * second tap does not restart the slide-out midway.
   */
  boolean animating;
  /**
   * Content for the next share. It is null until show() runs, and both buildShareAction and
   * onClick dereference it.
   */
  private ShareEntity shareEntity;
  /**
   * Bound to the main looper, so a dismiss posted from animation callbacks runs on the UI thread.
   */
  Handler handler;
  /**
   * A single shared instance, so the handler.removeCallbacks call in its run matches the posted
   * copies.
   */
  Runnable dismissRunnable = new DismissPopupRunnable(this);
  private DismissCallback dismissCallback;

  public SharePopupHelper(Activity activity) {
    this.activity = activity;
    handler = new Handler(Looper.getMainLooper());
    // initViews must run first because it creates boardLayout, which initAnimations then receives.
    this.initViews();
    this.initAnimations(boardLayout);
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View contentView = inflater.inflate(R.layout.common_share, null);
    boardLayout = contentView.findViewById(R.id.share_board_layout);
    // The top area and the cancel button share one listener that slides the board out instead of
    // dismissing it at once.
    View.OnClickListener dissmissListener = new HideShareOnClickListener(this);
    contentView.findViewById(R.id.common_share_top).setOnClickListener(dissmissListener);
    contentView.findViewById(R.id.common_share_cancel).setOnClickListener(dissmissListener);

    qqButton = (TextView) contentView.findViewById(R.id.common_share_qq);
    qqZoneButton = (TextView) contentView.findViewById(R.id.common_share_qqzone);
    weiboButton = (TextView) contentView.findViewById(R.id.common_share_weibo);
    weixinButton = (TextView) contentView.findViewById(R.id.common_share_weixin);
    weixinCircleButton = (TextView) contentView.findViewById(R.id.common_share_weixin_circle);
    // Each platform button carries its SHARE_MEDIA constant as a tag, and onClick reads that tag
    // to pick the platform.
    qqButton.setOnClickListener(this);
    qqButton.setTag(SHARE_MEDIA.QQ);
    qqZoneButton.setOnClickListener(this);
    qqZoneButton.setTag(SHARE_MEDIA.QZONE);
    weiboButton.setOnClickListener(this);
    weiboButton.setTag(SHARE_MEDIA.SINA);
    weixinButton.setOnClickListener(this);
    weixinButton.setTag(SHARE_MEDIA.WEIXIN);
    weixinCircleButton.setOnClickListener(this);
    weixinCircleButton.setTag(SHARE_MEDIA.WEIXIN_CIRCLE);

    // MATCH_PARENT in both directions makes the popup cover the whole screen, so the top area
    // above the board can be tapped to close it.
    this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
    this.popupWindow.setAnimationStyle(R.style.share_popwindow_anim_style);
    this.popupWindow.getContentView().setFocusableInTouchMode(true);
    this.popupWindow.getContentView().setFocusable(true);
    this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  private void initAnimations(View container) {
    // Slide-in has no listener; only the slide-out drives the animating flag and the dismiss.
    slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slid_bottom_in);
    slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slid_bottom_out);
    slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
  }

  /**
   * Stores the entity and callback first, even when the call ends up closing the popup. If the
   * popup is already showing and no slide-out is running, the call slides it out. Otherwise it
   * shows the popup at the bottom of parent's window and plays the slide-in.
   */
  public void show(DynamicActionCallback listener, View parent, ShareEntity entity) {
    this.statListener = listener;
    shareEntity = entity;
    if (popupWindow.isShowing() && !animating) {
      boardLayout.clearAnimation();
      boardLayout.startAnimation(slideOutAnimation);
    } else {
      popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
      boardLayout.clearAnimation();
      boardLayout.startAnimation(slideInAnimation);
    }

  }

  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
  }

  /**
   * Builds a share for one platform from shareEntity. WEIXIN_CIRCLE uses the text as both title
   * and text, or the title for both when the text is empty. Other platforms pair the text with the
   * title, or use the title as text with a one-space title when the text is empty. For example,
   * text "" and title "T" on SINA give text "T" and title " ".
   */
  private ShareAction buildShareAction(SHARE_MEDIA share_media, UMShareListener uMShareListener) {
    ShareAction shareAction = new ShareAction(activity);
    shareAction.setPlatform(share_media);
    if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
      if (!TextUtils.isEmpty(shareEntity.getText())) {
        shareAction.withTitle(shareEntity.getText());
        shareAction.withText(shareEntity.getText());
      } else {
        shareAction.withTitle(shareEntity.getTitle());
        shareAction.withText(shareEntity.getTitle());
      }
    } else {
      if (TextUtils.isEmpty(shareEntity.getText())) {
        shareAction.withText(shareEntity.getTitle());
        shareAction.withTitle(" ");
      } else {
        shareAction.withText(shareEntity.getText());
        shareAction.withTitle(shareEntity.getTitle());
      }
    }
    // With no image URL, the launcher icon is shared. Otherwise the URL goes through
    // DynamicImageModel.parseWAndH and getImgUrl, and the raw URL is used if that result is empty.
    if (TextUtils.isEmpty(shareEntity.getImageUrl())) {
      shareAction.withMedia(new UMImage(activity, R.mipmap.ic_launcher));
    } else {
      DynamicImageModel model = new DynamicImageModel(shareEntity.getImageUrl());
      model.parseWAndH(2);
      String imgUrl = model.getImgUrl();
      if (TextUtils.isEmpty(imgUrl)) imgUrl = shareEntity.getImageUrl();
      shareAction.withMedia(new UMImage(activity, imgUrl));
    }
    shareAction.withTargetUrl(shareEntity.getTargetUrl());
    shareAction.setCallback(uMShareListener);
    return shareAction;
  }

  @Override
  public void onClick(View v) {
    // The cast assumes the clicked view is a TextView; a missing tag or one that is not a
    // SHARE_MEDIA ends the click with nothing done.
    Object target = ((TextView) v).getTag();
    if (target == null || !(target instanceof SHARE_MEDIA)) return;
    SHARE_MEDIA p = (SHARE_MEDIA) target;
    HashMap<String, String> map = new HashMap<>();
    // Every event carries the entity id under topic_id. Each of the five tagged platforms sends
    // its own event code, and other constants send none.
    map.put("topic_id", String.valueOf(shareEntity.getId()));
    switch (p) {
      case QQ:
        statListener.trackEvent("3004003", map);
        break;
      case QZONE:
        statListener.trackEvent("3004004", map);
        break;
      case SINA:
        statListener.trackEvent("3004005", map);
        break;
      case WEIXIN:
        statListener.trackEvent("3004007", map);
        break;
      case WEIXIN_CIRCLE:
        statListener.trackEvent("3004006", map);
        break;
    }
    // The share starts first, then the popup is dismissed directly without the slide-out; a
    // failing dismiss is only logged.
    buildShareAction(p, new ShareLogListener(this)).share();
    try {
      popupWindow.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * If the popup is showing, it starts the slide-out and returns true; otherwise it does nothing
   * and returns false. Unlike the click path, it does not check animating, so a running slide-out
   * is restarted.
   */
  public boolean dismissIfShowing() {
    boolean dissmissed = false;
    if (popupWindow != null && popupWindow.isShowing()) {
      boardLayout.clearAnimation();
      boardLayout.startAnimation(slideOutAnimation);
      dissmissed = true;
    }
    return dissmissed;
  }

  public DismissCallback getDismissCallback() {
    return dismissCallback;
  }

  public void setDismissCallback(DismissCallback dismissCallback) {
    this.dismissCallback = dismissCallback;
  }

  public interface DismissCallback {
  }
}
