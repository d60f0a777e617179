package com.zaldalio.mucai.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 字符串运算和精度 */
public class NumberUtilTest {

    @Test
    public void formatting() {
        // Keeps trailing zeros to three places, unlike subZeroAndDot.
        assertEquals("1.5", NumberUtil.subZeroAndDot("1.500"));
        assertEquals("2", NumberUtil.subZeroAndDot("2.0"));
        assertEquals("100", NumberUtil.subZeroAndDot("100"));
        assertEquals("0.001", NumberUtil.showRealThreeDouble(0.0005));
        assertEquals("0.120", NumberUtil.showRealThreeDouble(0.12));
        assertEquals("0.0130", NumberUtil.showRealFourDouble(0.013));
    }

    @Test
    public void arithmetic() {
        assertEquals("0.36", NumberUtil.multiplyStr("0.120", "3"));
        // The product keeps six decimals.
        assertEquals("0.333333", NumberUtil.multiplyStr("0.3333333", "1"));
        assertEquals("20", NumberUtil.divideStr("62.83", "3.1415"));
        // The quotient is rounded to a whole number: 10 / 3 gives 3.
        assertEquals("3", NumberUtil.divideStr("10", "3"));
        assertEquals("0.3", NumberUtil.addStr("0.1", "0.2"));
        // 锯材：长 m × 宽 mm × 厚 mm × 根 × 堆 / 1000000
        assertEquals("0.4", NumberUtil.multiplyStr("4", "100", "50", "10", "2"));
    }

    @Test
    public void badInputGivesEmptyOrZero() {
        assertEquals("", NumberUtil.multiplyStr("", "3"));
        assertEquals("", NumberUtil.divideStr("1", "0"));
        assertEquals("", NumberUtil.divideStr("abc", "3.1415"));
        // A null operand gives "0" from addStr, where multiplyStr and divideStr give an empty
        // string.
        assertEquals("0", NumberUtil.addStr("0.1", null));
        assertEquals("", NumberUtil.multiplyStr("4", "x", "50", "10", "2"));
    }
}
