/*
 * Subclassing Gson's TypeToken with NetModel<List<ClubBrandModel>> lets getType() return that full
 * generic type, which erasure would otherwise hide.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ClubBrandModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 定义获取所有品牌Type<br>
 * 
 *
 */
class ClubBrandTypeToken extends TypeToken<NetModel<List<ClubBrandModel>>>{

    final UserRepository api;
    
    ClubBrandTypeToken(UserRepository api){
        this.api = api;
    }
}
