package com.calbedor.community.data.mine;

public interface MyCommonView {


    /**
     * Success also has this parameterless callback besides onBindResult; implementers may receive
     * either.
     */
    void onPhoneBound();

    /**
     * 设置失败
     *
     * @param content
     */
    void onBindResult(boolean isSuccess, String content);
}
