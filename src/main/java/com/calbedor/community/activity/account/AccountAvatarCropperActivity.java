/*
 * Crops a local image to a square avatar, uploads the result and hands both the local and the
 * remote paths back to the caller. onCreate reads the file path from the starting intent, builds
 * the source URI and a fresh cache-file URI for the output, then binds the uCrop views and loads
 * the image. cropImage shows a loading dialog and lets the crop view write a JPEG to that output
 * URI, reporting to AvatarCropCallback. startUpload runs AvatarUploadOnSubscribe on an io
 * scheduler and delivers to AvatarUploadSubscriber on the main thread. onUploadSuccess puts the
 * paths into the original intent and finishes with RESULT_OK.
 */
package com.calbedor.community.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

import rx.Observable;

public class AccountAvatarCropperActivity extends ToolBarActivity{
	public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
	/**
	 * Passed with COMPRESS_FORMAT to Bitmap compression, where quality runs from 0 to 100.
	 */
	public static final int DEFAULT_QUALITY = 90;

	private GestureCropImageView cropImageView;
	private OverlayView overlayView;
	private UCropView ucropView;
	private String imagePath;
	/**
	 * Destination of the cropped file, a newly named file in the image cache directory.
	 */
	Uri resultUri;
	private Uri sourceUri;
	private Intent sourceIntent;
	private Bitmap.CompressFormat compressFormat = COMPRESS_FORMAT;
	private int compressQuality = DEFAULT_QUALITY;
	LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewById(R.layout.account_avatar_cropper_activity);
		setTitle("裁剪");

		TextView iconActionView = getToolBar().addRightText(R.string.ok);
		iconActionView.setOnClickListener(new CropperBackClickListener(AccountAvatarCropperActivity.this));

		sourceIntent = getIntent();
		try{
			imagePath = sourceIntent.getStringExtra("crop_image_filepath");
		}catch (Exception e){
			ToastUtils.showCustom("图片路径错误");
			finish();
		}

		// A missing or empty path ends the activity here, before any URI is built, so setupCropper
		// never runs without a source file.
		if (TextUtils.isEmpty(imagePath)){
			ToastUtils.showCustom("图片路径错误");
			finish();
			return;
		}

		String cacheDir = StorageUtils.getCacheImageDir();
		String cacheFileName = StorageUtils.createImageFileName();
		sourceUri = Uri.fromFile(new File(imagePath));
		resultUri = Uri.fromFile(new File(cacheDir, cacheFileName));
		bindViews();
		setupCropper();
	}

	private void bindViews() {
		ucropView = (UCropView) findViewById(R.id.ucropview);
		cropImageView = ucropView.getCropImageView();
		overlayView = ucropView.getOverlayView();
	}
	private void setupCropper() {
		if (sourceUri != null && resultUri != null){
			try{
				// A ratio of 1.0 keeps the crop frame square, whatever the source image's
				// proportions.
				cropImageView.setTargetAspectRatio(1.0f);
				cropImageView.setImageUri(sourceUri, resultUri);
			}catch (Exception e){
				ToastUtils.showCustom("图片加载失败");
			}
		}else{
			ToastUtils.showCustom("图片加载失败");
		}
	}
	/**
	 * Crop image
	 */
	protected void cropImage() {
		loadingDialog = DialogUtils.showLoadingDialog(this, "裁剪中...");
		// The crop is written to resultUri with the current format and quality fields.
		cropImageView.cropAndSaveImage(compressFormat,  compressQuality, new AvatarCropCallback(AccountAvatarCropperActivity.this));
	}
	void startUpload(String localPath){
		Observable.create(new AvatarUploadOnSubscribe(AccountAvatarCropperActivity.this, localPath))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new AvatarUploadSubscriber(this, localPath));
	}
	void onUploadSuccess(String localPath, String remotePath){
		// An empty path on either side counts as a failed upload, and the screen stays open.
		if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(remotePath)){
			ToastUtils.showCustom("上传失败");
		}else{
			if (sourceIntent != null){
				// Rewrites the size token of the remote path, e.g. "a_w640_h480.jpg" becomes
				// "a_w80.jpg"; a path without such a token passes through unchanged.
				String ava_path = remotePath.replaceAll("_w[0-9]*_h[0-9]*", "_w80");
				LogUtils.logVerbose("avatar", "update header icon local path = " + localPath);
                LogUtils.logVerbose("avatar", "update header icon net path = " + ava_path);
				sourceIntent.putExtra("crop_result_image_localpath", localPath);
				sourceIntent.putExtra("crop_result_image_netpath", ava_path);
				// The incoming intent is returned as the result, so any extras the caller put in
				// it come back alongside the two new ones.
				setResult(Activity.RESULT_OK, sourceIntent);
				finish();
			}
		}
	}
}
