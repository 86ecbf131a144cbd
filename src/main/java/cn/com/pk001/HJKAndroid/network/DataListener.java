/*
 * Base callback for network requests in which every hook is an empty default, so subclasses
 * override only the events they need. DataManager reads the subclass's type argument T by
 * reflection, so each listener must be a subclass that fixes T concretely.
 */
package cn.com.pk001.HJKAndroid.network;

import com.lidroid.xutils.exception.HttpException;

public abstract class DataListener<T> {

    /**
     * 开始时回调该方法
     */
    public void onStart() {
    }

    /**
     * 完成时回调该方法
     */
    public void onFinish() {
    }

    /**
     * 请求成功返回的数据
     *
     * @param data 请求返回的数据
     */
    public void onSuccess(T data) {
    }

    /**
     * 请求成功回调的方法
     *
     * @param data 请求返回的数据
     */
    public void onSuccess(T data, final Object tag) {
    }

    /**
     * 请求失败回调的方法
     *
     * @param error      异常
     * @param strMessage 错误提示语
     */
    public void onFailure(HttpException error, String strMessage) {
    }

    /**
     * 取消时回调该方法
     */
    public void onCancel() {
    }

    /**
     * 刷新UI进度
     */
    public void onProgress(long writeFileSize, long totalSize) {


    }
}
