package com.zaldalio.mucai;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 服务协议
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ((TextView) findViewById(R.id.title)).setText(getHeadTitle());
        findViewById(R.id.back).setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    protected String getHeadTitle() {
        return "服务协议";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
