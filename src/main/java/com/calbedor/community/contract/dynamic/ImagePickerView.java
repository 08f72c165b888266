/*
 * An image picker tied to a host, whose Image list is set, added to and read back, and which can
 * be shown.
 */
package com.calbedor.community.contract.dynamic;

import com.calbedor.community.common.bean.Image;

import java.util.List;

public interface ImagePickerView {

    void setHost(ImagePickerHostView imagePickerHostView);

    void setImages(List<Image> datas);

    void addImage(Image item);

    void show();

    /**
     * 关闭
     */
    void close();

    List<Image> getImages();
}
