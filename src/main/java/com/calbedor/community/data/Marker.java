package com.calbedor.community.data;

/***

 * 标记接口
 */

public interface Marker {

}
