/*
 * Exports a list of CalcBean records as a spreadsheet. exportFile posts the list and name to an
 * export service, whose JSON reply holds either errMsg or fileUrl. A fileUrl is then downloaded on
 * a background thread into the cache directory, and on success FileActivity is opened with the
 * local path. One progress dialog spans the whole chain, and each result branch cancels it.
 */
package com.zaldalio.mucai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaldalio.mucai.bean.CalcBean;
import com.zaldalio.mucai.net.RequestGetHelper;
import com.zaldalio.mucai.net.RequestPostHelper;
import com.zaldalio.mucai.net.ServerClient;
import com.zaldalio.mucai.util.DateUtils;
import com.zaldalio.mucai.util.DialogUtil;
import com.zaldalio.mucai.util.FileUtil;
import com.zaldalio.mucai.widget.ToastUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BaseCalcActivity extends BaseActivity {
    /**
     * Picks between the LAN address and the service address in exportFile; false selects the
     * service address.
     */
    private boolean isTest = false;

    protected void exportFile(List<CalcBean> list, String name){
        // A null or empty list stops here, before any dialog or request is made.
        if(list == null || list.size() == 0){
            ToastUtil.showToast("没有数据，无法导出");
            return;
        }
        String url;
        if (isTest){
            url = "http://192.168.1.253:8080/uploadMucaicaiji";
        }else {
            url = "http://www.export-service.example:8080/uploadMucaicaiji";
        }
        final Dialog dialog = DialogUtil.createIndeterminateProgressDialog(this, "正在导出...", false);
        dialog.show();
        RequestPostHelper.exportMucaicaijiFile(this, url, name, list, new ServerClient.ExcuteFinish() {
            @Override
            public void onFinished(Object obj) {
                // A null reply only closes the dialog, with no toast.
                JSONObject json = (JSONObject) obj;
                if (json != null) {
                    String errMsg = json.optString("errMsg");
                    if (!TextUtils.isEmpty(errMsg)) {
                        dialog.cancel();
                        ToastUtil.showToast(errMsg);
                    } else {
                        String fileUrl = json.optString("fileUrl");
                        if (!TextUtils.isEmpty(fileUrl)) {
                            // The dialog is handed on and stays visible until the download
                            // finishes.
                            uploadFile(BaseCalcActivity.this, dialog, fileUrl);
                        } else {
                            dialog.cancel();
                            ToastUtil.showToast("文件导出失败");
                        }
                    }
                } else {
                    dialog.cancel();
                }
            }

            @Override
            public void onFailed() {
                dialog.cancel();
                ToastUtil.showToast("文件导出失败");
            }
        });
    }

    /**
     * downloadFile returns its result directly, so it runs on a new thread. The dialog and
     * activity work is posted back with runOnUiThread, since they must run on the main thread.
     */
    private static void uploadFile(final Activity context, final Dialog dialog, final String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long currentTimeMillis = System.currentTimeMillis();
                // The file name comes from the current time in DateUtils format 4. An existing
                // file at that path is deleted first, so the download starts from nothing.
                final String path = FileUtil.getRootCacheDir()+"/木材材积-"+DateUtils.toString(new Date(currentTimeMillis), 4)+".xls";
                File file = new File(path);
                if(file.exists()){
                    file.delete();
                }
                final boolean ret = RequestGetHelper.downloadFile(context, url, path);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                        if(ret){
                            startFileActivity(context, path);
                        }else{
                            ToastUtil.showToast("文件导出失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The local file path is passed under the extra key "URL".
     */
    private static void startFileActivity(Context context, String path){
        Intent intent = new Intent(context, FileActivity.class);
        intent.putExtra("URL", path);
        context.startActivity(intent);
    }
}
