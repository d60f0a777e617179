package com.zaldalio.mucai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** calcVolume(标准, 长 m, 径 cm, 根数) 的各标准和分支 */
@RunWith(RobolectricTestRunner.class)
public class WoodCalcTest {

    /**
     * Counts multiply the rounded per-log volume: 0.10462 rounds to 0.105, times 3 is 0.315, while
     * rounding 0.31386 would give 0.314.
     */
    @Test
    public void yuanmu2013() {
        // 长 2-10m、径 < 14cm：0.7854L(D+0.45L+0.2)²/10000，0.105 立/根
        assertEquals("0.315", WoodCalc.calcVolume("yuanmu_2013", 6, 12, 3));
        // 径 ≥ 14cm：0.7854L(D+0.5L+0.005L²+0.000125L(14-L)²(D-10))²/10000
        assertEquals("0.549", WoodCalc.calcVolume("yuanmu_2013", 6, 30, 1));
        // 径 < 8cm 保留四位
        assertEquals("0.0201", WoodCalc.calcVolume("yuanmu_2013", 4, 6, 1));
        // 长 10.2m：两式平均
        assertEquals("0.524", WoodCalc.calcVolume("yuanmu_2013", 10.2, 20, 1));
        // 长 > 10m：0.8L(D+0.5L)²/10000
        assertEquals("0.649", WoodCalc.calcVolume("yuanmu_2013", 12, 20, 1));
    }

    @Test
    public void volumeUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Must still print a dot; formatting with the default locale would give "0,315" here.
            assertEquals("0.315", WoodCalc.calcVolume("yuanmu_2013", 6, 12, 3));
        } finally {
            // Restore it so later tests in this JVM keep the original locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void yuanmu1984KeepsFourPlacesForDiameter8() {
        assertEquals("0.1267", WoodCalc.calcVolume("yuanmu_1984", 10, 8, 1));
        assertEquals("0.127", WoodCalc.calcVolume("yuanmu_2013", 10, 8, 1));
        assertEquals("0.1882", WoodCalc.calcVolume("yuanmu_1984", 12, 8, 1));
        assertEquals("0.549", WoodCalc.calcVolume("yuanmu_1984", 6, 30, 1));
    }

    @Test
    public void diameter13FollowsTheChosenStandard() {
        assertEquals("0.071", WoodCalc.calcVolume("yuanmu_2013", 4, 13, 1));
        // With d13 set to 1, diameter 13 at length 4 gives 0.073 under both standards instead of
        // 0.071.
        Prefutil.setInt(RuntimeEnvironment.getApplication(), "d13", 1);
        assertEquals("0.073", WoodCalc.calcVolume("yuanmu_2013", 4, 13, 1));
        assertEquals("0.073", WoodCalc.calcVolume("yuanmu_1984", 4, 13, 1));
        // 长过 10m 不算特殊规格：0.8×12×(13+6)²/10000
        assertEquals("0.347", WoodCalc.calcVolume("yuanmu_2013", 12, 13, 1));
    }

    @Test
    public void yuantiao() {
        assertEquals("0.025", WoodCalc.calcVolume("yuantiao_2009", 5, 8, 1));
        assertEquals("0.144", WoodCalc.calcVolume("yuantiao_2009", 15, 12, 1));
        assertEquals("0.663", WoodCalc.calcVolume("yuantiao_2009", 22, 24, 1));
        assertEquals("0.094", WoodCalc.calcVolume("yuantiao_2009", 15, 9, 1));
        assertEquals("0.012", WoodCalc.calcVolume("yuantiao_1984", 3, 6, 1));
        assertEquals("0.015", WoodCalc.calcVolume("yuantiao_1984", 3, 8, 1));
        assertEquals("0.033", WoodCalc.calcVolume("yuantiao_1984", 3, 12, 1));
        assertEquals("0.0057", WoodCalc.calcVolume("xiaoyuantiao_1992", 2, 4, 1));
        // Middle diameter: 0.7854 × 2 × 56.66² / 10000 = 0.504 per piece, 1.008 for two.
        assertEquals("1.008", WoodCalc.calcVolume("yuantiao_zhongyangzhijing", 2, 56.66, 2));
        assertEquals("0.0079", WoodCalc.calcVolume("chuanmu", 2, 6, 1));
        assertEquals("0.031", WoodCalc.calcVolume("chuanmu", 3, 10, 1));
    }

    @Test
    public void negativeVolumeCannotBeCalculated() {
        // These formulas go negative at length 1, diameter 1; the answer is null, not an empty
        // string.
        assertNull(WoodCalc.calcVolume("xiaoyuantiao_1992", 1, 1, 1));
        assertNull(WoodCalc.calcVolume("yuantiao_1984", 1, 1, 1));
    }
}
