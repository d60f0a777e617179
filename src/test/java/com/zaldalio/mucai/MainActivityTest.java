package com.zaldalio.mucai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zaldalio.mucai.util.Prefutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartAsksForAgreement() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.negitive).performClick(); // 同意
        assertFalse(Prefutil.getBoolean(activity, "pref.version.first_install", true));
        assertEquals("YOUR_GDT_APP_ID", GDTAdSdk.appId);
    }

    @Test
    public void laterStartShowsAd() {
        Prefutil.setBoolean(RuntimeEnvironment.getApplication(), "pref.version.first_install", false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout content = activity.findViewById(R.id.contentLayout);
        assertTrue(content.getChildAt(0) instanceof NativeExpressADView);
        View close = activity.findViewById(R.id.ad_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        activity.findViewById(R.id.yuanmu_new_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalcActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yuanmu_2013", intent.getStringExtra("TYPE"));
    }
}
