package com.calbedor.community.contract.dynamic;

import com.calbedor.community.common.bean.Image;

import java.util.List;

public interface ImagePickerView {

    /**
     * The host receives showPhotos; it is set through this method, not at creation.
     */
    void attachView(ImagePickerHostView imagePickerHostView);

    void setImages(List<Image> datas);

    void onPhotoClick(Image item);

    void onAddPhotoClick();

    /**
     * 清空
     */
    void clearImages();

    List<Image> getImages();
}
