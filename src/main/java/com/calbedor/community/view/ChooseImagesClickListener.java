/*
 * Handles the album row of the photo menu. It calls the caller's optional listener, dismisses the
 * menu dialog, then opens AhPhotoChooseActivity through PhotoChooser with REQUEST_CHOOSE_IMAGES,
 * which is the code getPickedPhotoPath matches to read the chosen images.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.view.View;

import com.calbedor.community.common.view.ActionDialog;

final class ChooseImagesClickListener implements View.OnClickListener {
  final View.OnClickListener listener;
  final ActionDialog dialog;
  final Context context;

  ChooseImagesClickListener(View.OnClickListener listener, ActionDialog dialog, Context context) {
    this.listener = listener;
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) listener.onClick(v);
    dialog.dismiss();
    PhotoChooser.startChooseImages(context, PhotoChooser.REQUEST_CHOOSE_IMAGES);
  }
}
