package com.zaldalio.mucai;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaldalio.mucai.util.Prefutil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initHead();

        // JING_DU is written as soon as a button is checked; there is no separate save step.
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        RadioButton radioYuan = (RadioButton) findViewById(R.id.radioYuan);
        RadioButton radioJiao = (RadioButton) findViewById(R.id.radioJiao);
        RadioButton radioFen = (RadioButton) findViewById(R.id.radioFen);
        // Default 2; any stored value other than 0 or 1 checks radioFen.
        int jingdu = Prefutil.getInt(this, "JING_DU", 2);
        if (jingdu == 0) {
            radioYuan.setChecked(true);
            radioJiao.setChecked(false);
            radioFen.setChecked(false);
        } else if (jingdu == 1) {
            radioYuan.setChecked(false);
            radioJiao.setChecked(true);
            radioFen.setChecked(false);
        } else {
            radioYuan.setChecked(false);
            radioJiao.setChecked(false);
            radioFen.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radioYuan) {
                    // Values already stored under this key are read back only by the same key
                    // string, so renaming it drops saved choices.
                    Prefutil.setInt(SettingActivity.this, "JING_DU", 0);
                } else if (id == R.id.radioJiao) {
                    Prefutil.setInt(SettingActivity.this, "JING_DU", 1);
                } else if (id == R.id.radioFen) {
                    Prefutil.setInt(SettingActivity.this, "JING_DU", 2);
                }
            }
        });

        // Stored values run opposite to a boolean: 0 means radioShow, 1 means radioNotShow.
        RadioGroup perimeterGroup = (RadioGroup) findViewById(R.id.perimeterGroup);
        RadioButton radioShow = (RadioButton) findViewById(R.id.radioShow);
        RadioButton radioNotShow = (RadioButton) findViewById(R.id.radioNotShow);
        // Default 1 checks radioNotShow; any value other than 0 or 1 leaves both unchecked.
        int showPerimeter = Prefutil.getInt(this, "PERIMETER_SHOW", 1);
        if (showPerimeter == 0) {
            radioShow.setChecked(true);
            radioNotShow.setChecked(false);

        } else if (showPerimeter == 1) {
            radioShow.setChecked(false);
            radioNotShow.setChecked(true);
        }
        perimeterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radioShow) {
                    Prefutil.setInt(SettingActivity.this, "PERIMETER_SHOW", 0);
                } else if (id == R.id.radioNotShow) {
                    Prefutil.setInt(SettingActivity.this, "PERIMETER_SHOW", 1);
                }
            }
        });

    }

    private void initHead() {
        ((TextView) findViewById(R.id.title)).setText("设置");
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }
}
