/*
 * A working replacement of xUtils' RequestCallBack, written for this project: HttpUtils calls it on
 * the main looper, onStart first, then onLoading and onSuccess, or onFailure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * This stub has no onCancelled and no progress rate, both of which xUtils' version has.
 */
public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
