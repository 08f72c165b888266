/*
 * Receives picked images with a finish flag and exposes the host's BaseActivity through
 * getActivity.
 */
package com.calbedor.community.contract.dynamic;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;

import java.util.List;

public interface ImagePickerHostView {

    void onImagesPicked(List<Image> images, boolean finish);

    BaseActivity getActivity();
}
