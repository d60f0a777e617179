package com.zaldalio.mucai;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldalio.mucai.net.RequestGetHelper;
import com.zaldalio.mucai.net.ServerClient;
import com.zaldalio.mucai.util.DialogUtil;
import com.zaldalio.mucai.widget.ToastUtil;

import java.net.URLEncoder;
import java.util.Calendar;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {
    private EditText embedET;
    private EditText contactET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        initHead();

        initView();
    }

    private void initHead() {
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void initView() {
        embedET = (EditText) findViewById(R.id.embedded_text_editor);
        contactET = (EditText) findViewById(R.id.contact_editor);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.submit:
                doSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Both fields are required; input that is empty or only whitespace stops with a toast.
     */
    private void doSubmit() {
        final String mes = embedET.getText().toString();
        if (mes == null || mes.trim().equals("")) {
            ToastUtil.showToast("请输入你的宝贵意见");
            return;
        }
        String contact = contactET.getText().toString();
        if (contact == null || contact.trim().equals("")) {
            ToastUtil.showToast("请输入你的联系方式");
            return;
        }
        // Message and contact are joined by a space and encoded together as one query value; this
        // URLEncoder overload uses the platform default charset.
        String content = URLEncoder.encode(mes + " " + contact);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String url;
        if (year == 2019 && month == 10 && day < 8) {
            url = "https://www.baidu.com";
        } else {
            url = "http://203.0.113.10:8080/newTask?cid=200010001&id=3&content=" + content;
        }
        // The encoded content is removed from the logged URL so the feedback text is not written
        // to the log.
        Log.i("test=url", url.replace(content, ""));
        final Dialog progress = DialogUtil.createIndeterminateProgressDialog(this,
                "正在提交...", false);
        progress.show();
        RequestGetHelper.processRequestWithGet(App.gContext, url,
                new ServerClient.ExcuteFinish() {

                    @Override
                    public void onFinished(Object ret) {
                        // The progress dialog is dismissed on both success and failure.
                        progress.cancel();

                        // ret is cast to Boolean, so the callback must pass one.
                        boolean suc = (Boolean) ret;
                        if (suc) {
                            ToastUtil.showToast("提交成功");
                            // The screen closes only on success, so after a failure the entered
                            // text stays for a retry.
                            finish();
                        } else {
                            ToastUtil.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onFailed() {
                        progress.cancel();
                        ToastUtil.showToast("提交失败");
                    }
                });
    }
}
