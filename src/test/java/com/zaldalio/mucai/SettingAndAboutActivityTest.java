package com.zaldalio.mucai;

import static com.zaldalio.mucai.CalcActivityTest.add;
import static com.zaldalio.mucai.CalcActivityTest.open;
import static com.zaldalio.mucai.CalcActivityTest.row;
import static com.zaldalio.mucai.CalcActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings as the calculator sees them, and the contact and link entries of the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAndAboutActivityTest {

    static final int[] FIELDS = {R.id.long_editor, R.id.diameter_editor, R.id.count_editor, R.id.price_editor};

    @Test
    public void precisionAndPerimeterSettingsReachTheCalculator() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Defaults are prices to the fen and the perimeter field hidden.
        assertTrue(((RadioButton) setting.findViewById(R.id.radioFen)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.radioNotShow)).isChecked());
        // 中央直径法：56.66²×0.7854×2/10000 = 0.504 立，×333 元 = 167.832 元
        CalcActivity calc = open(CalcActivity.class, "yuantiao_zhongyangzhijing", "原条(中央直径)");
        add(calc, FIELDS, "2", "56.66", "1", "333");
        // 167.832 kept to the fen is 167.83, to the jiao 167.8 and to the yuan 168.
        assertTrue(row(calc, 0), row(calc, 0).endsWith(", 167.83元"));

        // A change takes effect in a newly opened calculator, so one is reopened after each click.
        setting.findViewById(R.id.radioJiao).performClick();
        calc = open(CalcActivity.class, "yuantiao_zhongyangzhijing", "原条(中央直径)");
        add(calc, FIELDS, "2", "56.66", "1", "333");
        assertTrue(row(calc, 0), row(calc, 0).endsWith(", 167.8元"));

        setting.findViewById(R.id.radioYuan).performClick();
        setting.findViewById(R.id.radioShow).performClick();
        calc = open(CalcActivity.class, "yuantiao_zhongyangzhijing", "原条(中央直径)");
        assertEquals(View.VISIBLE, calc.findViewById(R.id.perimeter_layout).getVisibility());
        add(calc, FIELDS, "2", "56.66", "1", "333");
        assertTrue(row(calc, 0), row(calc, 0).endsWith(", 168元"));

        // Both choices persist into a new settings screen.
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.radioYuan)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.radioShow)).isChecked());
        again.findViewById(R.id.radioNotShow).performClick();
        calc = open(CalcActivity.class, "yuantiao_zhongyangzhijing", "原条(中央直径)");
        assertEquals(View.GONE, calc.findViewById(R.id.perimeter_layout).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndCopiesContacts() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V1.0_2026-12-10", text(about, R.id.version_name));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each contact entry copies its text to the clipboard and confirms with a toast.
        about.findViewById(R.id.qq).performClick();
        assertEquals("10000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("10000001 已复制文本", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.weixin).performClick();
        assertEquals("example_wechat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // beianhao opens its page through a view intent.
        about.findViewById(R.id.beianhao).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://beian.miit.gov.cn/", intent.getDataString());
    }
}
