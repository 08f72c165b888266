package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * Answer of following cars.
 */
public class AddCarResposeModel extends BaseModel {
}
