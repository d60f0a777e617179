package com.zaldalio.mucai;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
}
