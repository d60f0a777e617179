package com.zaldalio.mucai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldalio.mucai.bean.CalcBean;
import com.zaldalio.mucai.db.CalcDao;
import com.zaldalio.mucai.util.Prefutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 原木等七种标准的计算页 */
@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {

    /**
     * TYPE picks the calculation standard and TITLE becomes the header text; setup() brings the
     * activity to resumed.
     */
    static <T extends Activity> T open(Class<T> cls, String type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("TYPE", type).putExtra("TITLE", title);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 依次填入各输入框，再点添加 */
    static void add(Activity activity, int[] ids, String... values) {
        // Values are matched to ids by position, so there must be at least as many values as ids.
        // An empty string leaves that field blank.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.add).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.my_list);
    }

    /** 行号和内容 */
    static String row(Activity activity, int position) {
        // Binds a fresh row view: index is the row number and content is the summary text.
        View view = list(activity).getAdapter().getView(position, null, list(activity));
        return text0(view, R.id.index) + " " + text0(view, R.id.content);
    }

    private static String text0(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** 点标题栏右侧菜单的一项 */
    static void menu(Activity activity, String title) {
        // The right-hand title button opens a popup, and items are matched on their exact text.
        // The test fails if no item matches.
        activity.findViewById(R.id.right).performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Checks the dialog message, then presses btn2, which confirms; btn1 cancels.
     */
    static void confirm(String content) {
        assertEquals(content, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
    }

    static final int[] FIELDS = {R.id.long_editor, R.id.diameter_editor, R.id.count_editor, R.id.price_editor};

    @Test
    public void addsRowsWithTotalsKeptAcrossRestart() {
        // Rows and totals live in the database, so a second activity of the same type sees them
        // and other types do not.
        CalcActivity activity = open(CalcActivity.class, "yuanmu_2013", "原木");
        assertEquals("原木", text(activity, R.id.title));
        add(activity, FIELDS, "4", "20", "2", "500");
        // 0.7854×4×(20+2+0.08+0.5)²/10000 = 0.1602 → 0.160 立/根
        assertEquals("1 长4m,径20cm,2根,500元/立.计0.32立, 160元", row(activity, 0));
        add(activity, FIELDS, "2", "10", "1", "");
        // 2 + 1 pieces and 0.32 + 0.019 = 0.339 立. The second row has no price, so the total stays
        // 160 元 (0.32 × 500).
        assertEquals("[累计]\n数量:3根\n材积:0.339立\n总价:160元", text(activity, R.id.count));

        CalcActivity again = open(CalcActivity.class, "yuanmu_2013", "原木");
        assertEquals(3, list(again).getCount()); // 两行和广告
        // The list shows the newest row first but numbers rows in insertion order, so position 0
        // is row 2.
        assertEquals("2 长2m,径10cm,1根,元/立.计0.019立", row(again, 0));
        assertEquals("[累计]\n数量:3根\n材积:0.339立\n总价:160元", text(again, R.id.count));
        assertEquals(0, CalcDao.getCalcList(again, "yuanmu_1984").size());
    }

    @Test
    public void deleteAndClearAreConfirmed() {
        CalcActivity activity = open(CalcActivity.class, "chuanmu", "椽材");
        add(activity, FIELDS, "2", "6", "1", "");
        add(activity, FIELDS, "3", "8", "2", "");
        list(activity).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick(); // 取消
        assertEquals(2, CalcDao.getCalcList(activity, "chuanmu").size());
        list(activity).performItemClick(null, 0, 0);
        // Position 0 is the newest row (length 3), so deleting it leaves the length-2 row.
        confirm("是否删除第2行?");
        java.util.List<CalcBean> kept = CalcDao.getCalcList(activity, "chuanmu");
        assertEquals(1, kept.size());
        assertEquals("2", kept.get(0).length);
        assertEquals("[累计]\n数量:1根\n材积:0.0079立", text(activity, R.id.count));

        menu(activity, "清空");
        confirm("是否清空?");
        assertEquals(0, CalcDao.getCalcList(activity, "chuanmu").size());
        assertEquals("", text(activity, R.id.count));
    }

    @Test
    public void emptyFieldsAreRefused() {
        CalcActivity activity = open(CalcActivity.class, "yuantiao_2009", "原条");
        // Fields are checked in the order length, diameter, count. Price may be empty. A refused
        // add saves nothing.
        String[][] cases = {{"", "", "", "长度不能为空"}, {"5", "", "", "直径不能为空"}, {"5", "12", "", "数量不能为空"}};
        for (String[] c : cases) {
            add(activity, FIELDS, c[0], c[1], c[2], "");
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, CalcDao.getCalcList(activity, "yuantiao_2009").size());
    }

    @Test
    public void diameterAndPerimeterStayInStep() {
        CalcActivity activity = open(CalcActivity.class, "yuanmu_2013", "原木");
        // The perimeter row is hidden by default but is still kept in step with the diameter.
        assertEquals(View.GONE, activity.findViewById(R.id.perimeter_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.diameter_editor)).setText("10");
        // Perimeter = diameter × 3.1415, so 10 gives 31.415 and 62.83 / 3.1415 gives 20.
        assertEquals("31.415", text(activity, R.id.perimeter_editor));
        ((EditText) activity.findViewById(R.id.perimeter_editor)).setText("62.83");
        assertEquals("20", text(activity, R.id.diameter_editor));
    }

    @Test
    public void diameter13AsksForOneStandardOnce() {
        CalcActivity activity = open(CalcActivity.class, "yuanmu_1984", "原木(旧)");
        add(activity, FIELDS, "4", "13", "1", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the ad row is in the list, because nothing is saved until a standard is chosen.
        assertEquals(0, list(activity).getCount() - 1);
        // 两个标准：0.7854×4×(13+1.8+0.2)² 和 0.7854×4×(13+2+0.08+0.15)²，除以 10000
        assertEquals("0.071", dialog.getListView().getItemAtPosition(0));
        assertEquals("0.073", dialog.getListView().getItemAtPosition(1));
        shadowOf(dialog).clickOnItem(1);
        // The chosen index is stored under d13, and later 13 cm entries use it without asking.
        assertEquals(1, Prefutil.getInt(activity, "d13", -1));
        assertEquals("1 长4m,径13cm,1根,元/立.计0.073立", row(activity, 0));

        ShadowAlertDialog.reset();
        add(activity, FIELDS, "4", "13", "1", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, CalcDao.getCalcList(activity, "yuanmu_1984").size());
    }
}
