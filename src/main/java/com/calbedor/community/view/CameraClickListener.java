/*
 * Handles the camera row of the photo menu. It runs the caller's optional listener first, closes
 * the menu dialog, then starts image capture with REQUEST_CAMERA, which is the code
 * getPickedPhotoPath later matches.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.view.View;

import com.calbedor.community.common.view.ActionDialog;

final class CameraClickListener implements View.OnClickListener {
  final View.OnClickListener listener;
  final ActionDialog dialog;
  final Context context;

  CameraClickListener(View.OnClickListener listener, ActionDialog dialog, Context context) {
    this.listener = listener;
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) listener.onClick(v);
    dialog.dismiss();
    PhotoChooser.startCamera(context, PhotoChooser.REQUEST_CAMERA);
  }
}
