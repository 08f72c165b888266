/*
 * Shows another user's profile: it reads the viewed uid from the launching intent, builds a header
 * and a four-tab ViewPager, and asks OwnerInfoPresenter for counts and profile info and
 * OtherUserFollowPresenter for the follow state. The presenters answer through the OtherInfoView
 * and ProfileView callbacks below, which fill the header, switch the error layout and keep
 * isFollowing and fansCount current. The follow button sends one request at a time and stays
 * disabled until a follow callback arrives. EventBus is registered in onCreate and unregistered in
 * onDestroy, and a user-info update event reloads the counts.
 */
package com.calbedor.community.activity.owner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.dynamic.DynamicBigPhotoActivity;
import com.calbedor.community.adapter.UserTabsAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.interfaces.BaseInitialization;
import com.calbedor.community.common.utils.BitmapUtils;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.OtherInfoView;
import com.calbedor.community.data.mine.ProfileView;
import com.calbedor.community.model.model.OtherInfoModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;
import com.calbedor.community.model.model.SeriesListEntity;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;
import com.calbedor.community.presenter.profile.DynamicEventPresenter;
import com.calbedor.community.presenter.profile.DynamicPresenter;
import com.calbedor.community.presenter.profile.OtherUserFollowPresenter;
import com.calbedor.community.presenter.profile.OwnerInfoPresenter;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 他人个人中心
 */
public class OtherPersonalCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		OtherInfoView, ProfileView {

	/**
	 * Its height is set in initViews to seven tenths of the screen width.
	 */
	private RelativeLayout headerLayout;
	private ImageView userIcon;
	private ImageView sexIcon;
	private ImageView userIconBg;

	private TextView userNameText;
	private TextView signText;
	private TextView levelText;
	private TextView addCarNameText;
	private LinearLayout certifyLayout;
	private ImageView certifyCarIcon;
	private TextView carNameText;
	private LinearLayout addCarLayout;
	private ImageView addCarStateIcon;

	private ViewPager viewPager;
	private ImageView backButton;

	private ImageView attentionButton;
	private ErrorLayout errorLayout;
	/**
	 * True only when a logged-in user's uid equals userUid. It is passed to the tab adapter,
	 * allows the add-car click and hides the attention button.
	 */
	private boolean isSelf;

	private View dynamicLine;
	private View followLine;
	private View fansLine;
	private View topicLine;

	private TextView dynamicCountText;
	private TextView followCountText;
	private TextView fansCountText;
	private TextView topicCountText;

	private TextView dynamicContentText;
	private TextView followContentText;
	private TextView fansContentText;
	private TextView topicContentText;

	/** 用户id */
	private int userUid;
	/**
	 * Set by showCount and by the follow success callbacks, and read by onClick to choose between
	 * follow and unfollow.
	 */
	public boolean isFollowing;
	/**
	 * Cached from counts.followers in showOwnerCount and changed by one locally on follow or
	 * unfollow success; it is 0 until counts arrive.
	 */
	private int fansCount;
	private OtherUserFollowPresenter followPresenter;
	private OwnerInfoPresenter ownerInfoPresenter;
	/**
	 * Stays null until showOtherInfo receives non-null info; after that updateErrorState always
	 * picks error type 4.
	 */
	private OtherInfoModel ownerInfo;
	/**
	 * Only overwritten with a non-empty head image URL, so tapping the avatar does nothing until
	 * one has arrived.
	 */
	private String headImageUrl;
	/**
	 * Survives onNewIntent, so the rebuilt pager reopens on the tab that was last selected.
	 */
	private int currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreenContentViewRes(R.layout.activity_other_personal_center);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Bundle.getInt returns 0 when the key is absent, so a missing extra loads uid 0.
				userUid = bundle.getInt("other_user_uid");
			}
		}

		EventBus.getDefault().register(this);
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				userUid = bundle.getInt("other_user_uid");
			}
		}
		initViews();
	}

	/**
	 * The order matters: views are found before refreshSelfState, which touches attentionButton,
	 * and isSelf is computed before the adapter is built with it. The loads start last, after
	 * every view their callbacks write to exists.
	 */
	private void initViews() {
		followPresenter = new OtherUserFollowPresenter(this, this);
		ownerInfoPresenter = new OwnerInfoPresenter(this);
		viewPager = (ViewPager) findViewById(R.id.other_owner_viewPager);
		errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
		// Type 2 is set before any data arrives; the load callbacks later move it to 1, 3 or 4
		// through updateErrorState.
		errorLayout.setErrorType(2);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);

		userIcon = (ImageView) findViewById(R.id.user_icon);
		userIconBg = (ImageView) findViewById(R.id.user_icon_bg);
		sexIcon = (ImageView) findViewById(R.id.sex_img);
		userNameText = (TextView) findViewById(R.id.other_user_name);
		backButton = (ImageView) findViewById(R.id.back);
		attentionButton = (ImageView) findViewById(R.id.other_attention);

		dynamicCountText = (TextView) findViewById(R.id.dynamic_count);
		followCountText = (TextView) findViewById(R.id.follow_count);
		fansCountText = (TextView) findViewById(R.id.fans_count);
		topicCountText = (TextView) findViewById(R.id.topic_count);

		dynamicContentText = (TextView) findViewById(R.id.dynamic_content);
		followContentText = (TextView) findViewById(R.id.follow_content);
		fansContentText = (TextView) findViewById(R.id.fans_content);
		topicContentText = (TextView) findViewById(R.id.topic_content);

		dynamicLine = findViewById(R.id.dynamic_line);
		followLine = findViewById(R.id.follow_line);
		fansLine = findViewById(R.id.fans_line);
		topicLine = findViewById(R.id.topic_line);

		signText = (TextView) findViewById(R.id.sign);
		levelText = (TextView) findViewById(R.id.level);
		certifyLayout = (LinearLayout) findViewById(R.id.certify);
		addCarLayout = (LinearLayout) findViewById(R.id.certify_add_car);
		certifyCarIcon = (ImageView) findViewById(R.id.certify_car_icon);
		carNameText = (TextView) findViewById(R.id.certify_car_name);
		addCarNameText = (TextView) findViewById(R.id.certify_add_car_name);
		addCarStateIcon = (ImageView) findViewById(R.id.certify_add_car_state);

		View layoutDynamic = findViewById(R.id.dynamic_layout);
		View layoutFollow = findViewById(R.id.follow_layout);
		View layoutFans = findViewById(R.id.fans_layout);
		View layoutTopic = findViewById(R.id.topic_layout);

		layoutDynamic.setOnClickListener(this);
		layoutFollow.setOnClickListener(this);
		layoutFans.setOnClickListener(this);
		layoutTopic.setOnClickListener(this);
		backButton.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		addCarStateIcon.setOnClickListener(this);
		addCarNameText.setOnClickListener(this);
		errorLayout.setOnLayoutClickListener(new OtherCenterRetryListener(this));

		// isSelf is refreshed here so the adapter receives the current value. onResume refreshes
		// it again.
		refreshSelfState();
		UserTabsAdapter adapter = new UserTabsAdapter(getSupportFragmentManager(), userUid, isSelf);
		viewPager.setAdapter(adapter);
		// With four tabs, a limit of 4 keeps every tab's fragment alive while the user swipes.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(this);
		// The listener is attached after setCurrentItem, so it is not notified of that first
		// selection; calling onPageSelected directly colors the tabs and records currentTab.
		onPageSelected(currentTab);

		if (Build.VERSION.SDK_INT >= 19) {
			RelativeLayout.LayoutParams backButtonLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
			// On API 19 and later the back button is pushed down by 35dp.
			backButtonLayoutParams.topMargin = DisplayUtils.dpToPx(35.0F);
		}

		int screenWidth = DisplayUtils.getScreenWidth();
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
		// Height is 70% of the screen width, e.g. a 1080px wide screen gives 1080 / 10 * 7 =
		// 756px.
		layoutParams3.height = (int) (screenWidth / 10f * 7);
		headerLayout.setLayoutParams(layoutParams3);

		// Results come back through showOwnerCount and showOtherInfo; the follow state is loaded
		// separately in onResume.
		ownerInfoPresenter.loadOwnerCount(userUid);
		ownerInfoPresenter.loadOwnerInfo(userUid);
	}

	/**
	 * Highlights the label, count and underline of tab index and resets the other three to grey
	 * text with a transparent underline. Indexes outside 0 to 3 change nothing.
	 */
	private void updateTabColors(int index) {
		switch (index) {
		case 0:
			dynamicContentText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			dynamicCountText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			dynamicLine.setBackgroundResource(R.color.c_2_2e6de2);

			followContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			followCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			followLine.setBackgroundResource(android.R.color.transparent);

			fansContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			fansCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			fansLine.setBackgroundResource(android.R.color.transparent);

			topicContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			topicCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			topicLine.setBackgroundResource(android.R.color.transparent);
			break;

		case 1:
			followContentText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			followCountText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			followLine.setBackgroundResource(R.color.c_2_2e6de2);

			dynamicContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			dynamicCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			dynamicLine.setBackgroundResource(android.R.color.transparent);

			fansContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			fansCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			fansLine.setBackgroundResource(android.R.color.transparent);

			topicContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			topicCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			topicLine.setBackgroundResource(android.R.color.transparent);
			break;

		case 2:
			fansContentText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			fansCountText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			fansLine.setBackgroundResource(R.color.c_2_2e6de2);

			dynamicContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			dynamicCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			dynamicLine.setBackgroundResource(android.R.color.transparent);

			followContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			followCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			followLine.setBackgroundResource(android.R.color.transparent);

			topicContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			topicCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			topicLine.setBackgroundResource(android.R.color.transparent);
			break;

		case 3:
			topicContentText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			topicCountText.setTextColor(getResources().getColor(R.color.c_2_2e6de2));
			topicLine.setBackgroundResource(R.color.c_2_2e6de2);

			dynamicContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			dynamicCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			dynamicLine.setBackgroundResource(android.R.color.transparent);

			followContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			followCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			followLine.setBackgroundResource(android.R.color.transparent);

			fansContentText.setTextColor(getResources().getColor(R.color.c_4_333333));
			fansCountText.setTextColor(getResources().getColor(R.color.c_4_333333));
			fansLine.setBackgroundResource(android.R.color.transparent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.user_icon:
			bundle = new Bundle();
			List<Image> images = new ArrayList<Image>();
			// With no head image URL yet, the tap opens nothing.
			if (!TextUtils.isEmpty(headImageUrl)) {
				Image image = new Image(headImageUrl, "url");
				images.add(image);
				bundle.putSerializable("ImageList", (ArrayList<Image>) images);
				openPageWithTransition(DynamicBigPhotoActivity.class, bundle, BaseInitialization.TransitionType.ZOOM_IN);
			}
			break;

		case R.id.other_attention:
			// The follow and unfollow actions run only when the session check returns true.
			if (UserSession.getInstance().checkLoginOrRedirect(this)) {
				// The action follows the state last reported by showCount or by a success
				// callback.
				if (!isFollowing) {
					followPresenter.follow(userUid);
					// The button stays disabled until onFollowSuccess, onUnfollowSuccess or a
					// failed onFollowResult re-enables it, so repeated taps cannot send
					// overlapping requests.
					attentionButton.setClickable(false);
					trackPageView("5001001");
				} else {
					followPresenter.unfollow(userUid);
					attentionButton.setClickable(false);
					trackPageView("5001002");
				}
			}
			break;

		case R.id.dynamic_layout:
			// The colors change at once; if the page actually changes, the ViewPager also calls
			// onPageSelected, which repeats the coloring and stores currentTab.
			updateTabColors(0);
			viewPager.setCurrentItem(0);
			break;

		case R.id.follow_layout:
			updateTabColors(1);
			viewPager.setCurrentItem(1);
			break;

		case R.id.fans_layout:
			updateTabColors(2);
			viewPager.setCurrentItem(2);
			break;

		case R.id.topic_layout:
			updateTabColors(3);
			viewPager.setCurrentItem(3);
			break;

		case R.id.certify_add_car_icon:
		case R.id.certify_add_car_name:
		case R.id.certify_add_car_state:
			// The add-car entries open the car picker only on the user's own profile.
			if (!isSelf) {
				break;
			}
			openPage(ChoiceMyCarTypeActivity.class);
			break;

		default:
			break;
		}
	}

	/**
	 * EventBus invokes this on the main thread because of its onEventMainThread name. Only the
	 * counts are reloaded, not the profile info.
	 */
	public void onEventMainThread(Event_OnUpdateUserInfoComplete event) {
		ownerInfoPresenter.loadOwnerCount(userUid);
	}

	@Override
	public void showOwnerCount(final OtherOwnerCountModel counts) {
		if (counts != null) {
			fansCount = counts.followers;
			dynamicCountText.setText(String.valueOf(counts.topiccnt));
			followCountText.setText(String.valueOf(counts.following));
			fansCountText.setText(String.valueOf(counts.followers));
			topicCountText.setText(String.valueOf(counts.bbscnt));
		}
	}

	@Override
	public void showOtherInfo(final OtherInfoModel info) {
		if (info != null) {

			userNameText.setText(info.getUname());
			if (TextUtils.isEmpty(info.signature)) {
				// The placeholder is written into the model itself, so ownerInfo keeps it and the
				// non-empty check below then always passes.
				info.signature = "对方很懒，什么都没有留下";
			}

			if (!TextUtils.isEmpty(info.user_ratings.getName())) {
				levelText.setText(info.user_ratings.getName());
			}

			if (!TextUtils.isEmpty(info.signature)) {
				signText.setText(info.signature);
			}

			sexIcon.setVisibility(View.VISIBLE);
			// A sex value of "1" shows the boy icon; any other value shows the girl icon.
			sexIcon.setImageResource(info.getSex().equals("1") ? R.drawable.icon_sex_boy : R.drawable.icon_sex_girl);

			// Storing the info here makes every later updateErrorState call choose type 4.
			ownerInfo = info;

			if (!TextUtils.isEmpty(info.getHead_img())) {
				headImageUrl = info.getHead_img();
			}

			// Only the first followed car is shown: its brand logo and the name of its first
			// series.
			if (info.user_follow_car.size() > 0) {

				addCarLayout.setVisibility(View.INVISIBLE);
				certifyLayout.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(info.user_follow_car.get(0).getB_logo())) {

					// A certified car shows its logo in color; otherwise the logo is drawn with a
					// grayscale filter.
					if (info.user_follow_car.get(0).isCertified()) {
						certifyCarIcon.setColorFilter(null);
					} else {
						certifyCarIcon.setColorFilter(BitmapUtils.grayscaleFilter()); // 设置ImageView的灰白效果
					}

					Picasso.with(getBaseActivity()).load(info.user_follow_car.get(0).getB_logo()).into(certifyCarIcon);
				}
				// This reads the first series of the first followed car, if it has one.
				if (info.user_follow_car.get(0).getSeries_list().size() > 0) {
					carNameText.setText(((SeriesListEntity) info.user_follow_car.get(0).getSeries_list().get(0)).getS_name());
				}

			} else {
				// Both branches show the add-car layout; only another user's profile replaces the
				// text and hides the state icon.
				if (isSelf) {
					addCarLayout.setVisibility(View.VISIBLE);
				} else {
					addCarLayout.setVisibility(View.VISIBLE);
					addCarNameText.setText("暂未添加爱车");
					addCarStateIcon.setVisibility(View.GONE);
				}
			}

		}
	}

	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		currentTab = index;
		updateTabColors(index);
	}

	@Override
	public void onPageScrollStateChanged(int index) {

	}

	@Override
	public void showAvatar(Bitmap bitmap) {
		if (bitmap != null) {
			userIcon.setImageBitmap(bitmap);
			updateErrorState(true);
		}
	}

	@Override
	public void showUserIconFile(String pathName) {
		if (!TextUtils.isEmpty(pathName)) {
			Picasso.with(getBaseActivity()).load(new File(pathName)).error(R.drawable.icon_head_portrait_big)
					.placeholder(R.drawable.icon_head_portrait_big).into(userIcon);
		}
		updateErrorState(true);
	}

	@Override
	public void showBlurAvatar(Bitmap bitmap) {
		if (bitmap != null) {
			userIconBg.setImageBitmap(bitmap);
			updateErrorState(true);
		}
	}

	@Override
	public void loadUserIconBg(String url) {
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(getBaseActivity()).load(url).error(getResources().getDrawable(R.drawable.bg_header_def))
					.placeholder(getResources().getDrawable(R.drawable.bg_header_def)).into(userIconBg);
		}
		updateErrorState(true);
	}

	@Override
	public void onInfoResult(boolean result, String msg) {
		if (!result) {
			ToastUtils.showCustom(msg);
		}
		updateErrorState(result);
	}

	/**
	 * Loaded info takes priority over the result: for example, a failed refresh after
	 * showOtherInfo has run still picks type 4. Without info, a failure picks 1 and a success
	 * picks 3.
	 */
	private void updateErrorState(boolean result) {
		if (ownerInfo != null) {
			errorLayout.setErrorType(4);
		} else if (!result) {
			errorLayout.setErrorType(1);
		} else {
			errorLayout.setErrorType(3);
		}

	}

	@Override
	public void showCount(int state) {
		switch (state) {
		case 0: // 未关注
			isFollowing = false;
			attentionButton.setBackgroundResource(R.drawable.btn_common_personal_center_attention_selector);
			break;

		case 1: // 已关注
			isFollowing = true;
			attentionButton.setBackgroundResource(R.drawable.btn_common_personal_center_attention_ok_selector);
			break;

		case 2: // 未关注
			isFollowing = false;
			attentionButton.setBackgroundResource(R.drawable.btn_common_personal_center_attention_selector);
			break;
		case 3: // 已关注
			isFollowing = true;
			attentionButton.setBackgroundResource(R.drawable.btn_common_personal_center_attention_ok_selector);
			break;
		}
	}

	@Override
	public void onFollowSuccess() {
		attentionButton.setBackgroundResource(R.drawable.btn_common_personal_center_attention_ok_selector);
		attentionButton.setClickable(true);
		isFollowing = true;
		// The count is adjusted locally from the cached value and only corrected by the next
		// loadOwnerCount.
		fansCount++;
		fansCountText.setText(String.valueOf(fansCount));
		Intent intent = new Intent();
		intent.putExtra("user_uid", userUid);
		setResult(0x001FF, intent);
		DynamicPresenter.getInstance().refresh();
	}

	@Override
	public void onUnfollowSuccess() {
		attentionButton.setBackgroundResource(R.drawable.btn_common_personal_center_attention_selector);
		attentionButton.setClickable(true);
		isFollowing = false;
		// A count that was never loaded goes from 0 to -1 here.
		fansCount--;
		fansCountText.setText(String.valueOf(fansCount));
		Intent intent = new Intent();
		intent.putExtra("user_uid", userUid);
		setResult(0x000FF, intent);
		DynamicPresenter.getInstance().refresh();
	}

	@Override
	public void onFollowResult(boolean result, String msg) {
		if (!result) {
			attentionButton.setClickable(true);
			ToastUtils.showCustom(msg);
		}

	}

	/**
	 * This compares the viewed uid with the logged-in user. isSelf and the attention button
	 * visibility are recomputed on every call.
	 */
	private void refreshSelfState() {
		isSelf = false;
		attentionButton.setVisibility(View.VISIBLE);
		if (UserSession.getInstance().isLoggedIn()) {
			UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
			if (userInfo != null && userUid == userInfo.getUid()) {
				isSelf = true;
				attentionButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshSelfState();
		followPresenter.loadOther(userUid);
	}

	/**
	 * 刷新
	 */
	public void reloadData() {
		ownerInfoPresenter.loadOwnerCount(userUid);
		ownerInfoPresenter.loadOwnerInfo(userUid);
		followPresenter.loadOther(userUid);
		DynamicEventPresenter.getInstance().notifyRefresh();
	}

	@Override
	public String getPageId() {
		return "5001000";
	}

	@Override
	public boolean isSlidingBackEnabled() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
