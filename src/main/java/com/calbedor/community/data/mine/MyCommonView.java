package com.calbedor.community.data.mine;

public interface MyCommonView {


    /**
     * Success also has this parameterless callback besides onSetResult; implementers may receive
     * either.
     */
    void onSetSuccess();

    /**
     * 设置失败
     *
     * @param content
     */
    void onSetResult(boolean isSuccess, String content);
}
