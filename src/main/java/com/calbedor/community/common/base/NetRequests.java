/*
 * Wraps network calls for RxJava 1: a NetCall subclass supplies requestModel, and execute emits
 * the resulting NetModel to a subscriber or reports failure through onError. CallbackSubscriber
 * turns that stream into ResultCallback calls, sending a successful model's result to onSuccess
 * and everything else to onFailure. Both are inner classes, so they need an enclosing NetRequests
 * instance, whose getErrorMessage supplies the fallback text.
 */
package com.calbedor.community.common.base;

import android.text.TextUtils;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.utils.NetworkUtils;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 网络请求简单封装
 * <p/>
 * 使用方法: 继承 NetCall,实现  requestModel()方法
 */
public class NetRequests {

    /**
     * 从服务器获取错误信息
     *
     * @param netModel 接口回调的model
     * @return 错误信息
     */
    public String getErrorMessage(NetModel netModel) {
        // Only return codes above 99999 may use the server's own message; for example code 100001
        // with message "busy" yields "busy", code 500 or -1 yields the generic server-error text,
        // and null or code 0 yields the generic network-error text.
        if (netModel == null) {
            return "网络错误,请重试";
        }
        if (netModel.getReturnCode() != 0) {
            if (netModel.getReturnCode() > 99999) {
                if (TextUtils.isEmpty(netModel.getMessage())) {
                    return "服务器错误,请重试";
                }
                return netModel.getMessage();
            }
            return "服务器错误,请重试"; //默认
        }
        return "网络错误,请重试"; //默认
    }

    public abstract class NetCall<T> implements Observable.OnSubscribe {

        protected NetCall() {
        }

        @Override
        public void call(Object o) {
            // Registered as a raw OnSubscribe, so the subscriber arrives as Object and is cast
            // before the request runs.
            Subscriber subscriber = (Subscriber) o;
            execute(subscriber);
        }

        public void execute(Subscriber<? super NetModel<T>> subscriber) {
            try {
                // With no network the request is never made; the subscriber gets one onError and
                // no onNext.
                if (!NetworkUtils.isNetworkAvailable()) {
                    subscriber.onError(new Exception("网络未连接"));
                } else {
                    subscriber.onNext(requestModel(subscriber)); // 发射最终的model
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }

        /**
         * 网路请求，子类需要实现这个方法
         */
        public abstract NetModel<T> requestModel(Subscriber<? super NetModel<T>> subscriber) throws IOException;
    }

    public class CallbackSubscriber<T> extends Subscriber {
        private ResultCallback<T> callback;

        public CallbackSubscriber(ResultCallback<T> callback) {
            this.callback = callback;
        }

        /**
         * Delivery happens in onNext, so completion needs no work.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            deliverError(e, callback);
        }

        @Override
        public void onNext(Object o) {
            NetModel<T> model = (NetModel<T>) o;
            handleModel(model);
        }

        /**
         * 分发结果
         *
         * @param model    解析后的结果
         */
        public void handleModel(NetModel<T> model) {
            deliverModel(model, callback);
        }

        /**
         * A null callback drops the result silently; a null model becomes a NullPointerException
         * carrying the network-error text, and an unsuccessful model becomes an AhNetException
         * with its return code and message.
         */
        private void deliverModel(NetModel<T> model, ResultCallback<T> resultCallback) {
            if (resultCallback != null) {
                if (model != null) {
                    if (model.isSuccess()) {
                        resultCallback.onSuccess(model.getResult());
                    } else {
                        deliverError(new AhNetException(model.returncode, model.message), resultCallback);
                    }
                } else {
                    deliverError(new NullPointerException(getErrorMessage(null)), resultCallback);
                }
            }
        }

        private void deliverError(Throwable throwable, ResultCallback<T> resultCallback) {
            if (resultCallback != null) {
                // Errors and other non-Exception throwables are wrapped, so ResultCallback only
                // ever receives an Exception.
                if (throwable instanceof Exception){
                    resultCallback.onFailure((Exception)throwable);
                }else{
                    resultCallback.onFailure(new Exception(throwable));
                }

            }
        }
    }

}
