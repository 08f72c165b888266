package com.calbedor.community.common.utils;

import com.google.gson.reflect.TypeToken;

/**
 * Gson的类型令牌，供JsonUtils解析泛型类型时获取Type使用
 */
class TypeCapture<T> extends TypeToken<T> {

}
