package com.zaldalio.mucai;

/**
 * 隐私政策：与服务协议同样的页面
 */
public class PrivacyActivity extends AgreementActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected String getHeadTitle() {
        return "隐私政策";
    }
}
