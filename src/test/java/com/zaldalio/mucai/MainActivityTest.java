package com.zaldalio.mucai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zaldalio.mucai.util.Prefutil;
import com.zaldalio.mucai.widget.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 启动：首次的协议对话框；之后的广告与各入口 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Marks the agreement as accepted so no dialog shows, then runs posted main-thread work such
     * as the ad load.
     */
    static MainActivity startAgreed() {
        Prefutil.setBoolean(RuntimeEnvironment.getApplication(), "pref.version.first_install", false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Consumes the started intent, so each call sees the next one.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartAgreeRecordsAndStartsAdSdk() {
        // Starts as null so the later checks prove the ad SDK is set up only after agreement.
        GDTAdSdk.appId = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The main content stays hidden while the agreement dialog is up.
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // Opening either document starts its page without closing the dialog or starting the SDK.
        dialog.findViewById(R.id.agreementLayout).performClick();
        assertEquals(AgreementActivity.class.getName(), nextStarted(activity));
        dialog.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), nextStarted(activity));
        assertEquals(null, GDTAdSdk.appId);

        dialog.findViewById(R.id.negitive).performClick(); // 同意
        assertFalse(dialog.isShowing());
        // The flag is cleared only on agreement, so the dialog does not return once accepted.
        assertFalse(Prefutil.getBoolean(activity, "pref.version.first_install", true));
        assertEquals("YOUR_GDT_APP_ID", GDTAdSdk.appId);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstStartDeclineClosesApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick(); // 暂不使用
        // Declining finishes the activity and leaves the flag set, so the next start asks again.
        assertTrue(activity.isFinishing());
        assertTrue(Prefutil.getBoolean(activity, "pref.version.first_install", true));
    }

    @Test
    public void buttonSetOnADialogShows() {
        BaseDialog dialog = new BaseDialog(startAgreed());
        dialog.setView(new TextView(dialog.getContext()));
        // A one-element array lets the lambda record the button code.
        int[] clicked = {0};
        dialog.setPositiveButton("好", (d, which) -> clicked[0] = which);
        dialog.show();
        TextView positive = dialog.findViewById(R.id.positive);
        assertEquals("好", positive.getText().toString());
        positive.performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        // A click both calls the listener and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterStartShowsAdThatCloses() {
        MainActivity activity = startAgreed();
        LinearLayout content = activity.findViewById(R.id.contentLayout);
        // Exactly one native ad view is added to the content layout.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof NativeExpressADView);
        View close = activity.findViewById(R.id.ad_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing hides both the ad container and the content layout.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        MainActivity activity = startAgreed();
        Object[][] entries = {
                {R.id.yuanmu_new_layout, CalcActivity.class, "yuanmu_2013", "原木"},
                {R.id.yuanmu_layout, CalcActivity.class, "yuanmu_1984", "原木(旧)"},
                {R.id.yuantiao_new_layout, CalcActivity.class, "yuantiao_2009", "原条"},
                {R.id.yuantiao_layout, CalcActivity.class, "yuantiao_1984", "原条(旧)"},
                {R.id.xiaoyuantiao_layout, CalcActivity.class, "xiaoyuantiao_1992", "小原条(旧)"},
                {R.id.centeryuantiao_layout, CalcActivity.class, "yuantiao_zhongyangzhijing", "原条(中央直径)"},
                {R.id.yicai_layout, CalcActivity.class, "chuanmu", "椽材"},
                {R.id.jucai_layout, JuCaiActivity.class, "jumu", "锯材"},
                {R.id.round_layout, RoundActivity.class, "round", "圆台木材"},
                {R.id.setting_layout, SettingActivity.class, null, "设置"},
                {R.id.about_layout, AboutActivity.class, null, "关于"},
                {R.id.suggestion_layout, SuggestionActivity.class, null, "意见反馈"},
                {R.id.agreementLayout, AgreementActivity.class, null, "服务协议"},
                {R.id.privacyLayout, PrivacyActivity.class, null, "隐私政策"},
        };
        for (Object[] entry : entries) {
            activity.findViewById((Integer) entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // Screens other than the calculators get no TYPE extra, so getStringExtra yields null.
            assertEquals(entry[2], intent.getStringExtra("TYPE"));
            // Each screen is built from the exact intent its entry started, and its back button
            // must then finish it.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) entry[1], intent).setup().get();
            assertEquals(entry[3], ((TextView) screen.findViewById(R.id.title)).getText().toString());
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void newerVersionOffersUpdatePage() {
        // A stored version code of 2 brings up the update prompt; a code of 1 does not.
        Prefutil.setInt(RuntimeEnvironment.getApplication(), "pref.version.code", 2);
        MainActivity activity = startAgreed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本升级", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.btn2).performClick(); // 确定
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.app.example/mobile/mucai.html", intent.getDataString());
    }

    @Test
    public void sameVersionHasNoUpdatePrompt() {
        Prefutil.setInt(RuntimeEnvironment.getApplication(), "pref.version.code", 1);
        startAgreed();
        // No dialog at all, since the agreement is accepted and the codes match.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void miniProgramWithoutWeChatIsRefused() {
        MainActivity activity = startAgreed();
        activity.findViewById(R.id.mini_layout).performClick();
        // Without the required app installed, nothing is started and the main screen stays open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
