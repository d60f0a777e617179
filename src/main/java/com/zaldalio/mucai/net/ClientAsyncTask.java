package com.zaldalio.mucai.net;

import android.os.AsyncTask;

/**
 * 网络请求的异步任务：后台执行 doInBackground，结果回到主线程
 */
public abstract class ClientAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
