package com.calbedor.community.contract.dynamic;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.component.BaseActivity;

import java.util.List;

public interface ImagePickerHostView {

    /**
     * includeAddButton travels with the list, so one call can deliver images and the add cell.
     */
    void showPhotos(List<Image> images, boolean includeAddButton);

    BaseActivity getActivity();
}
