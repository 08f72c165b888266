/*
 * Holds one car circle entry: its id, type code and display name.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/*
 *我关注的车圈bean
 */

public class OtherCircleModel extends BaseModel {
  public   int bbs_id;
  public   int bbs_type;//0 全车系，其他车系 type为data_wieldid
  public String bbs_name;
}
