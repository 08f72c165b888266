/*
 * Runs the settings screen: on start it begins a cache size task, asks AppSettingPresenter for
 * update data and shows the logout button only when LoginChecker reports a login. Update data
 * arrives through showUpdateVersion, and the check-update click acts on the stored model. Clear
 * cache and logout each go through a ConfirmDialog whose buttons call listener classes built with
 * this activity.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.data.mine.UpdateVersionView;
import com.calbedor.community.helper.UpdateDialogHelper;
import com.calbedor.community.model.model.UpdateVersionModel;
import com.calbedor.community.presenter.profile.AppSettingPresenter;
import com.calbedor.community.presenter.profile.LoginChecker;

public class SettingActivity extends ToolBarActivity implements View.OnClickListener, UpdateVersionView {

	TextView cacheTitleText;
	TextView cacheSizeText;
	View clearCacheLayout;
	Button logoutButton;
	LoginChecker loginChecker = new LoginChecker();
	ImageView checkUpdateIcon;
	/**
	 * Stays null until showUpdateVersion delivers a model. The check-update click depends on this.
	 */
	UpdateVersionModel updateVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentViewById(R.layout.setting_activity);
		this.setTitle(R.string.setting);

		logoutButton = (Button) this.findViewById(R.id.logout_btn);
		cacheTitleText = (TextView) this.findViewById(R.id.cache_title);
		cacheSizeText = (TextView) this.findViewById(R.id.cache_size);
		clearCacheLayout = this.findViewById(R.id.layout_clear_cache);
		checkUpdateIcon = (ImageView) this.findViewById(R.id.check_update_icon);

		clearCacheLayout.setOnClickListener(this);
		this.findViewById(R.id.layout_about).setOnClickListener(this);
		this.findViewById(R.id.logout_btn).setOnClickListener(this);
		this.findViewById(R.id.layout_check_update).setOnClickListener(this);

		this.initContent();

	}

	private void initContent() {
		// Version data arrives asynchronously through showUpdateVersion and onCheckUpdateFailed.
		this.checkVersion();
		new AppSettingPresenter(this).checkUpdate();
		if (loginChecker.isLoggedIn(this)) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_clear_cache:
			this.trackPageView("4005001");
			this.showClearCacheDialog();
			break;
		case R.id.logout_btn:
			this.trackPageView("4005004");
			this.showLogoutDialog();
			break;
		case R.id.layout_check_update:
			// There are three outcomes: with no model yet a network-error toast appears, an
			// isUpdate of 1 opens the update dialog, and any other value shows the already-latest
			// toast.
			if (updateVersion != null) {
				if (updateVersion.getIsUpdate() == 1) {
					UpdateDialogHelper.showUpdateDialog(this, updateVersion, false);// 显示更新弹框
				} else {
					ToastUtils.showCustom("当前已是最新版本");
				}
			} else {
				ToastUtils.showCustom("网络错误，请重试");
			}
			break;
		case R.id.layout_about:
			this.trackPageView("4005003");
			this.openPage(AboutActivity.class);
			break;
		}

	}

	/**
	 * 显示清楚缓存confirm 对话框
	 */
	private void showClearCacheDialog() {
		// The dialog is shown before its buttons are set.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(R.string.clear_cache_desc);
		dialog.show();
		dialog.setPositiveButton(getResources().getString(R.string.ok), new SettingClearCacheListener(this));
		dialog.setNegativeButton(getResources().getString(R.string.cancel), new SettingEmptyListener(this));
	}

	/**
	 * 显示退出confirm 对话框
	 */
	private void showLogoutDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(R.string.logout_desc);
		dialog.show();
		dialog.setPositiveButton(getResources().getString(R.string.ok), new SettingLogoutListener(this));
		dialog.setNegativeButton(getResources().getString(R.string.cancel), new SettingPlaceholderListener(this));
	}

	private void checkVersion() {
		CacheSizeTask task = new CacheSizeTask(this);
		task.execute();
	}

	@Override
	public String getPageId() {
		return "4005000";
	}
	@Override
	public boolean isSlidingBackEnabled() {
		return true;
	}

	@Override
	public void showUpdateVersion(UpdateVersionModel updateVersion) {
		if (updateVersion != null) {
			this.updateVersion = updateVersion;
			if (updateVersion.getIsUpdate() == 1) {
				checkUpdateIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCheckUpdateFailed(String result) {

	}

}
