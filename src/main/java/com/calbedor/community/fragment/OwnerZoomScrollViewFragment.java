/*
 * Builds the personal center page: a ZoomScrollView with a zooming background, a profile header
 * and a menu whose rows open other pages. An AvatarPresenter loads the avatar, background and
 * profile and calls back into the show methods here. EventBus handlers react to login, logout and
 * profile updates. A login-gated page tapped while logged out is remembered in pendingTarget and
 * opened when the login event arrives.
 */
package com.calbedor.community.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountLoginActivity;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.activity.owner.ChoiceMyCarTypeActivity;
import com.calbedor.community.activity.owner.DraftsActivity;
import com.calbedor.community.activity.owner.DynamicAndReplyActivity;
import com.calbedor.community.activity.owner.FeedBackListActivity;
import com.calbedor.community.activity.owner.FollowAndFansActivity;
import com.calbedor.community.activity.owner.GradeAndExperienceActivity;
import com.calbedor.community.activity.owner.MyReceiveLikeActivity;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;
import com.calbedor.community.activity.owner.NotifyActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.activity.owner.SettingActivity;
import com.calbedor.community.activity.owner.UpdateUserInfoActivity;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.utils.BitmapUtils;
import com.calbedor.community.common.utils.CircleTransformation;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ZoomScrollView;
import com.calbedor.community.data.Refreshable;
import com.calbedor.community.data.mine.UserInfoProfileView;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.model.model.eventmodel.Event_OnLogoutComplete;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;
import com.calbedor.community.presenter.profile.AvatarPresenter;
import com.squareup.picasso.Picasso;

public class OwnerZoomScrollViewFragment extends BaseFragment implements View.OnClickListener, Refreshable, UserInfoProfileView {

	/**
	 * Request code matched in onRequestPermissionsResult to refresh the avatar once storage access
	 * is granted.
	 */
	public static final int REQUEST_WRITE_STORAGE = 101;
    private View rootView;
    private View zoomView;
    private ZoomScrollView scrollView;
    private AvatarPresenter presenter;
    /**
     * Set only by showUserInfo with a non-null model; the avatar click reads its uid.
     */
    private UserInfoModel userInfo;
	private LinearLayout addCarLayout, certifyLayout;
	private ImageView editInfoIcon, avatarView, certifyCarIcon, sexIcon, bgImageView;
	private TextView levelView, certifyCarNameView, signView, nicknameView;
	private View headerView;
	private View contentView;
	// 未登录时记下要打开的页面，登录成功后再打开
	private String pendingTarget;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without attaching to container, since the framework adds the
		// returned view itself.
		rootView = inflater.inflate(R.layout.owner_fragment_zoomscrollview, container, false);
		initViews();
		return rootView;
	}

	/**
	 * Inflates the zoom, header and content parts separately and hands them to the ZoomScrollView.
	 * It then looks up the header widgets and registers this fragment as click listener for them
	 * and the content rows, so onClick dispatches by view id.
	 */
	private void initViews() {
		scrollView = (ZoomScrollView) rootView.findViewById(R.id.scrollview);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		zoomView = inflater.inflate(R.layout.owner_fragment_headerview_bg, null);
		headerView = inflater.inflate(R.layout.owner_fragment_headerview, null);
		contentView = inflater.inflate(R.layout.owner_fragment_contentview, null);
		scrollView.setZoomView(zoomView);
		scrollView.setHeaderView(headerView);
		scrollView.setScrollContentView(contentView);
		int screenWidth = DisplayUtils.getScreenWidth();
		// Header height is seven tenths of the screen width; a 1080 px wide screen gives 1080 /
		// 10.0 * 7 = 756 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 10.0f * 7));
		scrollView.setHeaderLayoutParams(params);
		certifyLayout = (LinearLayout) headerView.findViewById(R.id.certify);
		addCarLayout = (LinearLayout) headerView.findViewById(R.id.certify_add_car);
		certifyCarIcon = (ImageView) headerView.findViewById(R.id.certify_car_icon);
		certifyCarNameView = (TextView) headerView.findViewById(R.id.certify_car_name);
		levelView = (TextView) headerView.findViewById(R.id.level);
		// The zoom view is itself the background ImageView, so it is cast rather than looked up by
		// id.
		bgImageView = (ImageView) zoomView;
		editInfoIcon = (ImageView) headerView.findViewById(R.id.edit_userinfo_img);
		avatarView = (ImageView) headerView.findViewById(R.id.user_icon);
		sexIcon = (ImageView) headerView.findViewById(R.id.sex_img);
		signView = (TextView) headerView.findViewById(R.id.sign);
		nicknameView = (TextView) headerView.findViewById(R.id.nickname);
		nicknameView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		editInfoIcon.setOnClickListener(this);
		addCarLayout.setOnClickListener(this);
		contentView.findViewById(R.id.layout_dynamicandreply).setOnClickListener(this);
		contentView.findViewById(R.id.layout_followandfans).setOnClickListener(this);
		contentView.findViewById(R.id.draft_box).setOnClickListener(this);
		contentView.findViewById(R.id.layout_select_peccancy).setOnClickListener(this);
		contentView.findViewById(R.id.layout_settings).setOnClickListener(this);
		contentView.findViewById(R.id.layout_feedback).setOnClickListener(this);
		contentView.findViewById(R.id.layout_level_experience).setOnClickListener(this);
	}

	@Override
	public void setArguments(Bundle savedInstanceState) {
		super.setArguments(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// initData uses getActivity() for the permission check and the presenter, and the activity
		// is attached by this point.
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * Registers for the login, logout and user-info events. onDestroy() unregisters.
	 */
	private void initData() {
		// The guard keeps a repeated initData call from registering the same subscriber twice,
		// which EventBus rejects.
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
			de.greenrobot.event.EventBus.getDefault().register(this);
		}

		presenter = new AvatarPresenter(this);
		// If write-storage permission has to be requested, the permission result refreshes the
		// avatar again once it is granted.
		if(android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
		}
		// The avatar refresh runs at once, whether or not permission was just requested.
		presenter.refreshAvatar(getActivity());
	}

	/**
	 * On login, refreshes the avatar and opens the page the user tapped while logged out, if one
	 * was remembered.
	 */
	public void onEventMainThread(Event_OnLoginComplete event){
		//登录成功后刷新头像
		presenter.refreshAvatar(getActivity());
		if(TextUtils.isEmpty(pendingTarget)==false){
			openPendingActivity(pendingTarget);
		}
	}
	public void onEventMainThread(Event_OnLogoutComplete event){
		//退出登录成功后修改默认状态
		resetToDefault();
	}
	public void onEventMainThread(Event_OnUpdateUserInfoComplete event){
		//用户信息更新后刷新头像
		presenter.refreshAvatar(getActivity());
	}

	/**
	 * 恢复默认空
	 */
	private void resetToDefault() {
		// Puts the header back to the logged-out look: login prompt as nickname, default avatar
		// and background. The profile widgets are hidden with INVISIBLE, so the layout keeps their
		// space.
		nicknameView.setText(getResources().getString(R.string.click_login));
		avatarView.setImageResource(R.drawable.icon_head_portrait_big);
		bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_header_def));
		sexIcon.setVisibility(View.INVISIBLE);
		editInfoIcon.setVisibility(View.INVISIBLE);
		signView.setVisibility(View.INVISIBLE);
		levelView.setVisibility(View.INVISIBLE);
		certifyLayout.setVisibility(View.INVISIBLE);
		addCarLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Any earlier remembered page is dropped first, so only the latest tap can open after
		// login.
		pendingTarget = null;
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.layout_dynamicandreply:
			trackPageView("4001002");
			// When isLoggedInWith returns false, the class name goes into pendingTarget and
			// nothing opens now; the login event handler opens it later.
			if(presenter.isLoggedInWith(getActivity())){
				openPendingActivity(DynamicAndReplyActivity.class.getName());
			}else{
				pendingTarget = DynamicAndReplyActivity.class.getName();
			}
			break;
		case R.id.layout_followandfans:
			trackPageView("4001003");
			if(presenter.isLoggedInWith(getActivity())){
				openPendingActivity(FollowAndFansActivity.class.getName());
			}else{
				pendingTarget = FollowAndFansActivity.class.getName();
			}
			break;
		case R.id.layout_receive_reply:
			trackPageView("4001006");
			if(presenter.isLoggedInWith(getActivity())){
				openPendingActivity(MyReceiveRepliseActivity.class.getName());
			}else{
				pendingTarget = MyReceiveRepliseActivity.class.getName();
			}
			break;
		case R.id.layout_receive_praise:
			trackPageView("4001007");
			if(presenter.isLoggedInWith(getActivity())){
				openPendingActivity(MyReceiveLikeActivity.class.getName());
			}else{
				pendingTarget = MyReceiveLikeActivity.class.getName();
			}
			break;
		case R.id.nickname:
			trackPageView("4001009");
			// Tapping the nickname leads to the login page only when isLogin is false; when logged
			// in it does nothing.
			if(presenter.isLogin(getActivity())==false){
				openPageWithBundle(AccountLoginActivity.class, bundle);
			}
			break;
		case R.id.edit_userinfo_img:
			trackPageView("4001001");
			openPageWithBundle(UpdateUserInfoActivity.class, bundle);
			break;
		case R.id.layout_system_message:
			trackPageView("4001008");
			if(presenter.isLoggedInWith(getActivity())){
				openPendingActivity(NotifyActivity.class.getName());
			}else{
				pendingTarget = NotifyActivity.class.getName();
			}
			break;
		case R.id.user_icon:
			trackPageView("4001009");
			// The return skips the profile page; past it, the uid is read from userInfo, which
			// showUserInfo sets.
			if (presenter.isLogin(getActivity())==false) {
				openPageWithBundle(AccountLoginActivity.class, bundle);
				return;
			}
			bundle.putInt("other_user_uid", userInfo.getUid());
			openPageWithBundle(OtherPersonalCenterActivity.class, bundle);
			break;
		case R.id.certify_add_car:
			// This row and the feedback row pass a null bundle; the others pass an empty one.
			openPageWithBundle(ChoiceMyCarTypeActivity.class,null);
			break;
		case R.id.draft_box:
			openPageWithBundle(DraftsActivity.class,bundle);
			break;
		case R.id.layout_settings:
			trackPageView("4001005");
			openPageWithBundle(SettingActivity.class, bundle);
			break;
		case R.id.layout_level_experience:
			if(presenter.isLoggedInWith(getActivity())){
				openPendingActivity(GradeAndExperienceActivity.class.getName());
			}else{
				pendingTarget = GradeAndExperienceActivity.class.getName();
			}
			break;
		case R.id.layout_feedback:
			trackPageView("4005002");
			openPageWithBundle(FeedBackListActivity.class, null);
			break;
			case R.id.layout_select_peccancy:
				trackPageView("4001004");
				// Opens the in-app web view with a title and a fixed page URL under the "title"
				// and "pageUrl" keys.
				bundle.putString("title", "违章查询");
				bundle.putString("pageUrl", "http://m.violation-query.example/h5/Vehicle/List?platformid=YOUR_PLATFORM_ID&openid={memberid}");
				openPageWithBundle(AHWebViewActivity.class, bundle);
				break;
		}
	}

	/**
	 * Maps a stored class name back to its activity by string comparison and opens it with an
	 * empty bundle; empty or unknown names open nothing. pendingTarget is cleared in every case,
	 * so a remembered page opens at most once.
	 */
	private void openPendingActivity(String pageName){
		if(TextUtils.isEmpty(pageName)==false){
			if(pageName.equals(DynamicAndReplyActivity.class.getName())){
				openPageWithBundle(DynamicAndReplyActivity.class, new Bundle());
			}else if(pageName.equals(FollowAndFansActivity.class.getName())){
				openPageWithBundle(FollowAndFansActivity.class, new Bundle());
			}else if(pageName.equals(MyReceiveRepliseActivity.class.getName())){
				openPageWithBundle(MyReceiveRepliseActivity.class, new Bundle());
			}else if(pageName.equals(MyReceiveLikeActivity.class.getName())){
				openPageWithBundle(MyReceiveLikeActivity.class, new Bundle());
			}else if(pageName.equals(NotifyActivity.class.getName())){
				openPageWithBundle(NotifyActivity.class, new Bundle());
			}else if(pageName.equals(GradeAndExperienceActivity.class.getName())){
				openPageWithBundle(GradeAndExperienceActivity.class, new Bundle());
			}
		}
		pendingTarget = null;
	}

	@android.support.annotation.NonNull
	@Override
	protected ActivityLifecycle getPresenter() {
		// Returns a new BaseComponent on each call.
		return new BaseComponent();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case REQUEST_WRITE_STORAGE:
				// An empty grantResults array, which Android gives when the request is
				// interrupted, counts as denied and shows the toast.
				if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					presenter.refreshAvatar(getActivity());
				}else {
					ToastUtils.showCustom(getResources().getString(R.string.open_sdcard_permissions_desc));
				}
				break;
		}
	}

	@Override
	public void showAvatar(String avatarPath) {
		// Picasso shows the default head icon while loading and if loading fails.
		Picasso.with(getActivity()).load(avatarPath).error(R.drawable.icon_head_portrait_big).placeholder(R.drawable.icon_head_portrait_big).into(avatarView);
	}

	@Override
	public void showAvatarBitmap(Bitmap bitmap) {
		// A null bitmap leaves the current avatar unchanged.
		if(bitmap!=null){
			avatarView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void showHeaderBg(String bgPath) {
		Picasso.with(getActivity()).load(bgPath).error(getResources().getDrawable(R.drawable.bg_header_def)).placeholder(getResources().getDrawable(R.drawable.bg_header_def)).into(bgImageView);
	}

	@Override
	public void showHeaderBgBitmap(Bitmap bitmap) {
		// A null bitmap keeps the current background.
		if(bitmap!=null){
			bgImageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void showUserInfo(UserInfoModel userInfoModel) {
		// A null model changes nothing, keeping the previous userInfo and header.
		if (userInfoModel != null) {
			userInfo = userInfoModel;
			editInfoIcon.setVisibility(View.VISIBLE);
			nicknameView.setText(userInfo.getUname());
			sexIcon.setVisibility(View.VISIBLE);
			// Sex code "1" picks the boy icon and any other value the girl icon; equals is called
			// on the code, so it must not be null.
			sexIcon.setImageResource(userInfo.getSexCode().equals("1") ? R.drawable.icon_sex_boy : R.drawable.icon_sex_girl);
			signView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(userInfo.getSigniture())) {
                signView.setText(userInfo.getSigniture());
			} else {
                signView.setText("神秘如我,什么都没留下");
			}
			// Only the first followed car is shown: its first series name, which must exist, and
			// its brand logo cut to a circle, grayed when not certified. With no followed car the
			// add-car entry shows instead.
			if (userInfo.getUser_follow_car() != null && userInfo.getUser_follow_car().size() > 0) {
				addCarLayout.setVisibility(View.INVISIBLE);
				certifyLayout.setVisibility(View.VISIBLE);
				certifyCarNameView.setText(userInfo.getUser_follow_car().get(0).getSeries_list().get(0).getS_name());
				if(userInfo.getUser_follow_car().get(0).isCertified()) {
					certifyCarIcon.setColorFilter(null);
				} else {
					certifyCarIcon.setColorFilter(BitmapUtils.grayscaleFilter());
				}
				Picasso.with(getContext()).load(userInfo.getUser_follow_car().get(0).getB_logo()).error(R.drawable.icon_love_car).placeholder(R.drawable.icon_love_car).transform(new CircleTransformation()).into(certifyCarIcon);
			} else {
				addCarLayout.setVisibility(View.VISIBLE);
				certifyLayout.setVisibility(View.INVISIBLE);
			}
			if (userInfo.getUser_ratings() != null) {
				levelView.setVisibility(View.VISIBLE);
				levelView.setText(userInfo.getUser_ratings().getName());
			} else {
				levelView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void showMessageCount(MessageCountModel model) {

	}

	@Override
	public void setLoadState(boolean isSuccess, String avatarPath) {

	}

	@Override
	public void showError(String nickname) {

	}

	@Override
	public String getPageId() {
		return "4001000";
	}

	@Override
	public void refresh() {
		trackPageView(getPageId());
	}

	@Override
	public boolean shouldReportPage() {
		return false;
	}
}
