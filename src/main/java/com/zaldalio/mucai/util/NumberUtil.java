/*
 * Formats doubles and does decimal arithmetic on numeric strings for display. Each string method
 * parses its operands as BigDecimal, computes, then formats with a US-locale NumberFormat that has
 * no grouping and a capped number of fraction digits, so results use "." and no thousands
 * separators. Failures are swallowed: addStr then yields "0", and the other string methods yield
 * "". The double formatters round half-up to a fixed digit count, and only showSixDouble strips
 * trailing zeros afterwards.
 */
package com.zaldalio.mucai.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数值转换工具类
 */
public class NumberUtil {

	/**
	 * 使用java正则表达式去掉多余的.与0
	 * @param s
	 * @return
	 */
	public static String subZeroAndDot(String s){
		// Trimming runs only when a dot appears after the first character, so integers such as
		// "100" keep their zeros, and a string starting with "." is returned unchanged.
		if(s.indexOf(".") > 0){
			// Anchored at the end, the pattern removes the whole trailing run of zeros: "2.500"
			// becomes "2.5", and "3.000" becomes "3." before the next step drops the dot.
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}

	/**
	 * 显示六位小数
	 * @param d
	 * @return
	 */
	public static String showSixDouble(double d) {
		// The US symbols make the separator "." whatever the device locale, which subZeroAndDot
		// relies on; 1.5 formats as "1.500000" and is returned as "1.5".
		DecimalFormat df = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));  
		df.setRoundingMode(RoundingMode.HALF_UP);  
		return subZeroAndDot(df.format(d));  
	}

	/**
	 * 显示三位小数
	 * @param d
	 * @return
	 */
	public static String showRealThreeDouble(double d) {
		DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));  
		df.setRoundingMode(RoundingMode.HALF_UP);  
		// Trailing zeros are kept, so 1.5 returns "1.500".
		return df.format(d);
	}

	/**
	 * 显示four位小数
	 * @param d
	 * @return
	 */
	public static String showRealFourDouble(double d) {
		DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));  
		df.setRoundingMode(RoundingMode.HALF_UP);  
		return df.format(d);
	}
	/**
	 * 两个字符串相乘
	 * @param firstStr
	 * @param lastStr
	 * @return
	 */
	public static String multiplyStr(String firstStr,String lastStr){
		String resultStr="";
		try{
			// A null or non-numeric operand throws here, and the method then returns "" instead of
			// a number.
			BigDecimal firstbd =new BigDecimal(firstStr);
			BigDecimal lastbd =new BigDecimal(lastStr);
			BigDecimal resultbd = lastbd.multiply(firstbd);
			NumberFormat df = NumberFormat.getInstance(Locale.US);    
			df.setGroupingUsed(false);    
			// Rounding beyond six digits uses the formatter's default half-even mode, not half-up
			// as in the double formatters.
			df.setMaximumFractionDigits(6); 
			resultStr=df.format(resultbd);
		} catch (Exception e) {

		}
		return resultStr;
	}
	
	/**
	 * 两个字符串相除
	 * @param firstStr
	 * @param lastStr
	 * @return
	 */
	public static String divideStr(String firstStr,String lastStr){
		String resultStr="";
		try{
			BigDecimal firstbd =new BigDecimal(firstStr);
			BigDecimal lastbd =new BigDecimal(lastStr);
			// Ten digits of scale are kept first, and the formatter below then rounds to a whole
			// number half-even, so "5"/"2" gives "2" and "7"/"2" gives "4". A zero divisor throws
			// ArithmeticException, whose message is printed before "" is returned.
			BigDecimal resultbd = firstbd.divide(lastbd, 10, RoundingMode.HALF_UP);
			NumberFormat df = NumberFormat.getInstance(Locale.US);    
			df.setGroupingUsed(false);    
			df.setMaximumFractionDigits(0); 
			resultStr=df.format(resultbd);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return resultStr;
	}
	
	/**
	 * 两个字符串相乘
	 * @param firstStr
	 * @param lastStr
	 * @return
	 */
	public static String multiplyIntStr(Context context,String firstStr,String lastStr){
		String resultStr="";
		try{
			BigDecimal firstbd =new BigDecimal(firstStr);
			BigDecimal lastbd =new BigDecimal(lastStr);
			BigDecimal resultbd = lastbd.multiply(firstbd);
			NumberFormat df = NumberFormat.getInstance(Locale.US);    
			df.setGroupingUsed(false);    
			// The fraction-digit limit is read from the "JING_DU" preference through Prefutil and
			// defaults to 2; at that default, "0.125" × "3" = 0.375 rounds half-even to "0.38".
			int jingdu=Prefutil.getInt(context, "JING_DU", 2);
			df.setMaximumFractionDigits(jingdu); 
			resultStr=df.format(resultbd);
		} catch (Exception e) {

		}
		return resultStr;
	}
	/**
	 * 两个字符串相加
	 * @param firstStr
	 * @param lastStr
	 * @return
	 */
	public static String addStr(String firstStr,String lastStr){
		// Unlike the other string operations, a failed parse returns "0" rather than "".
		String resultStr="0";
		try{
			BigDecimal firstbd =new BigDecimal(firstStr);
			BigDecimal lastbd =new BigDecimal(lastStr);
			BigDecimal resultbd = lastbd.add(firstbd);
			NumberFormat df = NumberFormat.getInstance(Locale.US);    
			df.setGroupingUsed(false);    
			df.setMaximumFractionDigits(6); 
			resultStr=df.format(resultbd);
		} catch (Exception e) {

		}
		return resultStr;
	}

	public static String multiplyStr(String firstStr,String secondStr,String thirdStr,String fourStr,String fiveStr){
		String resultStr="";
		try{
			BigDecimal firstbd =new BigDecimal(firstStr);
			BigDecimal secondbd =new BigDecimal(secondStr);
			BigDecimal thirdbd =new BigDecimal(thirdStr);
			BigDecimal fourbd =new BigDecimal(fourStr);
			BigDecimal oneMillion =new BigDecimal(1000000);	
			// All five factors are multiplied and the product is divided by 1,000,000. Because
			// that divisor is a power of ten, the unscaled divide always terminates:
			// "100","100","100","1","1" gives "1". A parse failure in any of the five strings
			// returns "".
			BigDecimal resultbd = firstbd.multiply(secondbd).multiply(thirdbd).multiply(fourbd).multiply(new BigDecimal(fiveStr)).divide(oneMillion);

			NumberFormat df = NumberFormat.getInstance(Locale.US);    
			df.setGroupingUsed(false);    
			df.setMaximumFractionDigits(6); 
			resultStr=df.format(resultbd);
		} catch (Exception e) {

		}
		return resultStr;
	}
}
