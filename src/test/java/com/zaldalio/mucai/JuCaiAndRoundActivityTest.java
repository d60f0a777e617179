package com.zaldalio.mucai;

import static com.zaldalio.mucai.CalcActivityTest.add;
import static com.zaldalio.mucai.CalcActivityTest.confirm;
import static com.zaldalio.mucai.CalcActivityTest.list;
import static com.zaldalio.mucai.CalcActivityTest.menu;
import static com.zaldalio.mucai.CalcActivityTest.open;
import static com.zaldalio.mucai.CalcActivityTest.row;
import static com.zaldalio.mucai.CalcActivityTest.text;
import static org.junit.Assert.assertEquals;

import com.zaldalio.mucai.db.CalcDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 锯材和圆台木材：添加、列表、累计、删除、清空 */
@RunWith(RobolectricTestRunner.class)
public class JuCaiAndRoundActivityTest {

    @Test
    public void juCai() {
        JuCaiActivity activity = open(JuCaiActivity.class, "jumu", "锯材");
        int[] fields = {R.id.long_editor, R.id.width_editor, R.id.height_editor, R.id.count_editor, R.id.dui_editor, R.id.price_editor};
        // Height is empty, so this add is refused with a toast and saves nothing.
        add(activity, fields, "4", "100", "", "10", "2", "1000");
        assertEquals("厚度不能为空", ShadowToast.getTextOfLatestToast());
        // 4m×100mm×50mm×10根×2堆 = 0.4 立
        add(activity, fields, "4", "100", "50", "10", "2", "1000");
        // 2 m × 200 mm × 30 mm × 5 = 0.06 立, with no price.
        add(activity, fields, "2", "200", "30", "5", "1", "");
        // The newest row is at position 0, so the first row added sits at position 1.
        assertEquals("1 4x100x50,10根/堆,2堆,1000元/立.计0.4立, 400元", row(activity, 1));
        // Pieces and piles are summed per row (10 + 5, 2 + 1), not multiplied. 0.4 + 0.06 = 0.46.
        assertEquals("[累计]15根,3堆,材积:0.46立,总价:400元", text(activity, R.id.count));

        list(activity).performItemClick(null, 1, 1);
        confirm("是否删除第1行?");
        assertEquals("[累计]5根,1堆,材积:0.06立", text(activity, R.id.count));
        assertEquals("0.06", CalcDao.getCalcList(activity, "jumu").get(0).tiji);
        menu(activity, "清空");
        confirm("是否清空?");
        assertEquals(0, CalcDao.getCalcList(activity, "jumu").size());
    }

    @Test
    public void round() {
        RoundActivity activity = open(RoundActivity.class, "round", "圆台木材");
        int[] fields = {R.id.updiameter_editor, R.id.downdiameter_editor, R.id.high_editor, R.id.count_editor, R.id.price_editor};
        add(activity, fields, "30", "40", "", "2", "");
        assertEquals("圆台高度不能为空", ShadowToast.getTextOfLatestToast());
        // V = πh(r1²+r1r2+r2²)/3 = 3.1415×2×(0.0225+0.03+0.04)/3 = 0.194 立
        add(activity, fields, "30", "40", "200", "2", "100");
        // Radius 0.1 m and height 1 m give 3.1415 × 0.03 / 3 ≈ 0.031 立, so the total is 0.388 +
        // 0.031 = 0.419.
        add(activity, fields, "20", "20", "100", "1", "");
        // 0.194 × 2 = 0.388 立, and × 100 元 = 38.8 元.
        assertEquals("1 上底直径30cm,下底直径40cm,圆台高度200cm,2个,100元/立.计0.388立, 38.8元", row(activity, 1));
        assertEquals("[累计]\n数量:3根\n材积:0.419立\n总价:38.8元", text(activity, R.id.count));

        list(activity).performItemClick(null, 0, 0);
        confirm("是否删除第2行?");
        assertEquals(1, CalcDao.getCalcList(activity, "round").size());
        assertEquals("[累计]\n数量:2根\n材积:0.388立\n总价:38.8元", text(activity, R.id.count));
        menu(activity, "清空");
        // On this screen clearing is checked right after the menu click, with no confirm dialog.
        assertEquals(0, CalcDao.getCalcList(activity, "round").size());
        assertEquals("", text(activity, R.id.count));
    }
}
