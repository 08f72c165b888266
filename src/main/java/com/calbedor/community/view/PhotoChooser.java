/*
 * Shows a bottom menu for picking a photo from the album screen or the camera, starts the chosen
 * activity for a result, and later turns that result into a file path. showPhotoMenu wires three
 * row listeners to one ActionDialog. The camera's output path is kept in a static field between
 * startCamera and getPickedPhotoPath. The launch methods cast the context to Activity, so callers
 * pass an Activity.
 */
package com.calbedor.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.calbedor.community.R;
import com.calbedor.community.activity.dynamic.AhPhotoChooseActivity;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.view.ActionDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 动态：选择图片弹框
 */
public class PhotoChooser {
  /**
   * Output file of the latest camera launch. startCamera sets it before the intent fires, and it
   * is read back for REQUEST_CAMERA results; it stays null until the camera is first started.
   */
  private static String cameraImagePath;
  /**
   * Request codes passed to startActivityForResult; their distinct values let getPickedPhotoPath
   * tell which launch a result belongs to.
   */
  public static final int REQUEST_ALBUM = 10001;
  public static final int REQUEST_CAMERA = 10002;
  public static final int REQUEST_CHOOSE_IMAGES = 10003;
  /**
   * View ids of the album row, the camera row and the cancel button inside
   * bottom_menu_select_photo.
   */
  public static final int ID_LAYOUT_ALBUM = R.id.layout_album;
  public static final int ID_LAYOUT_CAMERA = R.id.layout_camera;
  public static final int ID_CANCEL_BTN = R.id.cancel_btn;

  public static void showPhotoMenu(Context context) {
    showPhotoMenu(context, null);
  }

  /**
   * The optional listener runs before each row's own action, including cancel, so the caller hears
   * of every choice; a null listener is skipped.
   */
  public static void showPhotoMenu(Context context, final View.OnClickListener listener) {
    View content = LayoutInflater.from(context).inflate(R.layout.bottom_menu_select_photo, null);
    final ActionDialog dialog = new ActionDialog(context, content);
    content.findViewById(ID_LAYOUT_ALBUM).setOnClickListener(new ChooseImagesClickListener(listener, dialog, context));
    content.findViewById(ID_LAYOUT_CAMERA).setOnClickListener(new CameraClickListener(listener, dialog, context));
    content.findViewById(ID_CANCEL_BTN).setOnClickListener(new PhotoMenuCancelListener(listener, dialog));
    dialog.show();
  }

  static void startCamera(Context context, int requestCode) {
    try {
      Intent intent = new Intent();
      // When a launchable package named com.android.camera exists, the capture intent is pinned to
      // it; otherwise any app handling ACTION_IMAGE_CAPTURE may answer.
      boolean useXiaomi = context.getPackageManager().getLaunchIntentForPackage("com.android.camera") != null;
      if (useXiaomi) intent.setPackage("com.android.camera");  //如果有系统自带的比较兼容的相机则使用系统自带的
      intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
      // Each launch makes a fresh cache path and overwrites the previous one, so only the latest
      // capture can be read back.
      cameraImagePath = StorageUtils.newCacheImagePath();
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
      ((Activity) context).startActivityForResult(intent, requestCode);
    } catch (Exception e) {
      // Any failure, such as no matching activity or a context that is not an Activity, is logged
      // and shown as a short toast instead of crashing.
      e.printStackTrace();
      Toast.makeText(context, "无法启动相机", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Opens the system picker over external image media; a REQUEST_ALBUM result is resolved through
   * the MediaStore DATA column in getPickedPhotoPath.
   */
  private static void startAlbum(Context context, int requestCode) {
    try {
      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      ((Activity) context).startActivityForResult(intent, requestCode);
    } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(context, "无法启动图库", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Hands off to AhPhotoChooseActivity, whose result carries a serialized list under the
   * ChooseImages extra.
   */
  static void startChooseImages(Context context, int requestCode) {
    AhPhotoChooseActivity.start(((Activity) context), 1, null, requestCode);
  }

  /**
   * Maps an activity result to a picked file path. It returns an empty string for a non-OK result,
   * an unknown request code, album data without a URI, or an empty image list.
   */
  public static String getPickedPhotoPath(Context context, int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_ALBUM) {
        if (data != null && data.getData() != null) {
          Uri uri = data.getData();

          String[] filePathColumn = {MediaStore.Images.Media.DATA};//游标从选择的图片中读取数据
          // Resolves the content URI to a file path by querying its MediaStore DATA column; a null
          // cursor gives an empty string.
          Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
          if (cursor == null) return "";
          String picturePath = "";
          if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);//返回picturePath的索引值
            // A missing column (index -1) or a null value leaves the path empty instead of
            // failing.
            if (columnIndex >= 0 && !cursor.isNull(columnIndex)) picturePath = cursor.getString(columnIndex);//从游标中获取图片路径
          }
          // Closed before returning so the cursor is released.
          cursor.close();
          return picturePath;
        }
      } else if (requestCode == REQUEST_CAMERA) {
        // Uses the static path from startCamera and ignores the returned intent, since the capture
        // was written to the EXTRA_OUTPUT file.
        return cameraImagePath == null ? "" : cameraImagePath;
      } else if (requestCode == REQUEST_CHOOSE_IMAGES) {
        if (data == null) return "";
        // Unchecked cast of the ChooseImages extra. Only the first image's path is returned; for
        // example, a three-image list gives the path at index 0.
        ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("ChooseImages");
        if (images == null || images.size() <= 0) return "";
        return images.get(0).getPath();
      }
    }
    return "";
  }
}
