/*
 * Shows the about screen: initHead sets up the title bar, initView fills in the app name, version
 * label and contact rows, and onClick handles taps on them. The version label joins the package
 * version name with a release time read from application metadata, when one is present. Two rows
 * copy a fixed string to the system clipboard through doCopy and show a toast. A third row opens a
 * fixed web address with ACTION_VIEW, and the phone row is a tappable tel: link.
 */
package com.zaldalio.mucai;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldalio.mucai.util.SystemUtility;
import com.zaldalio.mucai.widget.ToastUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initHead and initView look up views by id, so they must run after setContentView or
        // findViewById returns null.
        initHead();
        initView();
    }

    private void initHead() {
        ((TextView) findViewById(R.id.title)).setText("关于");
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.app_title)).setText("木材材积计算器");
        TextView versionView = (TextView) findViewById(R.id.version_name);
        // Example: with version name 1.2 and release time abc, the label reads V1.2_abc; a null or
        // empty time gives just V1.2, because TextUtils.isEmpty treats null as empty.
        String time = getApkUpdateTime(this);
        if (!TextUtils.isEmpty(time)) {
            versionView.setText("V" + SystemUtility.getVersionName(this) + "_" + time);
        } else {
            versionView.setText("V" + SystemUtility.getVersionName(this));
        }
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.weixin).setOnClickListener(this);
        findViewById(R.id.beianhao).setOnClickListener(this);
        TextView kefuView = (TextView) findViewById(R.id.kefu);
        // The leading space is part of both the shown text and the tel: URI built from it.
        String tel = " 075500000000";
        SpannableString ss = new SpannableString(tel);
        URLSpan urlSpan = new URLSpan("tel:" + tel);
        // The span covers the whole string, so a tap anywhere on the text follows the tel: link.
        ss.setSpan(urlSpan, 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span would still be drawn, but taps would not trigger it.
        kefuView.setMovementMethod(LinkMovementMethod.getInstance());
        kefuView.setText(ss);
    }

    /**
     * Reads RELEASE_TIME from the application's metadata bundle, and returns "" if the package
     * lookup throws. A missing key yields null from getString, which initView treats the same as
     * empty.
     */
    public static String getApkUpdateTime(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("RELEASE_TIME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // A view id that matches none of the branches falls through with no action.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.qq) {
            String content = "10000001";
            doCopy(content, content + " 已复制文本");
        } else if (id == R.id.weixin) {
            String content = "example_wechat";
            doCopy(content, content + " 已复制文本");
        } else if (id == R.id.beianhao) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
            startActivity(intent);
        }
    }

    /**
     * Replaces the system clipboard's primary clip with result under the label "simple text", then
     * toasts message.
     */
    private void doCopy(String result, String message) {
        // 获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("simple text", result);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(message);
    }
}
