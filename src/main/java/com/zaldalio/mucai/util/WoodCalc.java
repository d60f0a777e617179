/*
 * Computes the total volume of a batch of logs from a length, a diameter and a piece count.
 * calcVolume picks one of several private formulas by the type key, rounds the single-piece volume
 * to three or four decimals with NumberUtil, and multiplies that rounded string by the count, so a
 * total is the count times the rounded piece volume. The yuanmu formulas first consult
 * calcSpecValue, which reads the "d13" preference through App.gContext, so that context must be
 * set before those types are calculated. A negative piece volume yields null, and an unknown type
 * yields "".
 */
package com.zaldalio.mucai.util;

import com.zaldalio.mucai.App;

/**
 *木材计算
 */
public class WoodCalc {
	//计算木材体积
	public static String calcVolume(String type, double changdu, double jing, int count){
		String result = "";
		double volume = 0;
		String volumeStr = "";
		// The type key must be non-null because equals is called on it. A key matching no branch
		// leaves volume 0 and volumeStr "", which multiplyStr cannot parse, so "" is returned.
		if(type.equals("yuanmu_2013")){
			volume = calcNewYuanMu(changdu, jing);
			
			// Diameters below 8 are shown to four decimals, from 8 up to three.
			if(volume>=0){
				if(jing>=8)
					volumeStr = NumberUtil.showRealThreeDouble(volume);
				else 
					volumeStr = NumberUtil.showRealFourDouble(volume);
			}
			else
				volumeStr = "";
		}
		else if(type.equals("yuanmu_1984")){
				volume = calcYuanMu(changdu, jing);
				
				if(volume>=0){
					if(jing>=8){
						// The 1984 rules make one exception: a diameter of exactly 8 with a length
						// of 10 or more also keeps four decimals.
						if((changdu>=10) && (jing==8))
							volumeStr = NumberUtil.showRealFourDouble(volume);
						else
							volumeStr = NumberUtil.showRealThreeDouble(volume);
					} else 
						volumeStr = NumberUtil.showRealFourDouble(volume);
				} else
					volumeStr = "";
		}
		else if(type.equals("yuantiao_2009")){
				volume = calcNewYuanTiao(changdu, jing);
				
				if(volume>=0){
					volumeStr = NumberUtil.showRealThreeDouble(volume);
				} else
					volumeStr = "";
		}
		else if(type.equals("yuantiao_1984")){
				volume = calcYuanTiao(changdu, jing);
				
				if(volume>=0){
					volumeStr = NumberUtil.showRealThreeDouble(volume);
				} else
					volumeStr = "";
		}
		else if(type.equals("xiaoyuantiao_1992")){
				volume = calcXiaoYuanTiao(changdu, jing);
				
				if(volume>=0){
					volumeStr = NumberUtil.showRealFourDouble(volume);
				} else
					volumeStr = "";
		}
		else if(type.equals("yuantiao_zhongyangzhijing")){
				volume = calcCenterYuanTiao(changdu, jing);
				
				if(volume>=0){
					volumeStr = NumberUtil.showRealThreeDouble(volume);
				} else
					volumeStr = "";
		}
		else if(type.equals("chuanmu")){
				volume = calcChuanMu(changdu, jing);
				
				if(volume>=0){
					if(jing>=8)
						volumeStr = NumberUtil.showRealThreeDouble(volume);
					else 
						volumeStr = NumberUtil.showRealFourDouble(volume);
				} else
					volumeStr = "";
		}			
		// Only a negative formula result gives null; a zero volume still passes through and is
		// multiplied.
		if(volume<0)
			return null;
		else{
			// The count is turned into a string and multiplied exactly, keeping up to six fraction
			// digits, so "0.045" for 10 pieces gives "0.45".
			result = NumberUtil.multiplyStr(volumeStr, count + "");
		}
		return result;
	}

	/**
	 * 13尺特殊
	 *
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcSpecValue(double changdu, double jing){
		double v = 0.0;
		// Applies only to a diameter of exactly 13 with a length from 2 to 10. Any other input
		// returns 0, which callers read as "no special case".
		if ((jing == 13) && (changdu >= 2) && (changdu<=10)) {
			// A "d13" preference of 0 keeps the below-14 formula for diameter 13. Any other value
			// switches it to the formula used from diameter 14 up.
			if (Prefutil.getInt(App.gContext, "d13", 0) == 0) {
				v = 0.7854 * changdu * Math.pow(jing + changdu * 0.45 + 0.2, 2) / 10000;
			} else {
				v = 0.7854 * changdu * Math.pow(jing + 0.5 * changdu + Math.pow(changdu, 2) * 0.005 + 0.000125 * changdu * Math.pow(14 - changdu, 2) * (jing - 10), 2) / 10000;
			}
		}
		return v;
	}

	/**
	 * 按新木材材质检尺规则算法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcNewYuanMu(double changdu, double jing){
		double v = calcSpecValue(changdu,  jing);
		// Since 0 means "not special", the general rules below run for every other input. Lengths
		// outside 2–10, other than 10.2, use the final 0.8 formula.
		if (v != 0)
			return v;
		else if ((changdu >= 2) && (changdu <= 10))
		{
			// For example, length 4 and diameter 10 give 0.7854 × 4 × (10 + 1.8 + 0.2)² / 10000 ≈
			// 0.0452, shown as "0.045". A negative diameter matches neither branch and leaves 0.
			if ((jing >= 0) && (jing < 14))
				v = 0.7854 * changdu * Math.pow(jing + changdu *0.45 + 0.2, 2) / 10000;
			else if (jing >= 14)
				v = 0.7854 * changdu * Math.pow(jing + changdu * 0.5 + Math.pow(changdu, 2) * 0.005 + 0.000125 * changdu * Math.pow(14 - changdu, 2) * (jing - 10), 2) / 10000;
		}
		else if (changdu == 10.2)
		{
			// For a length of exactly 10.2, the result averages the short-log formula evaluated at
			// length 10 (v1, where 7.854 = 0.7854 × 10) and the long-log formula at length 10.4
			// (v2, where 8.32 = 0.8 × 10.4 and 5.2 = 10.4 × 0.5). The comparison is exact, so only
			// the double 10.2 itself reaches this branch.
			double v1 = 0, v2 = 0;
			if ((jing >= 0) && (jing < 14))
				v1 = 7.854 * Math.pow(jing + 4.5 + 0.2, 2) / 10000;
			else
				v1 = 7.854 * Math.pow(jing + 5 + Math.pow(10, 2) * 0.005 + 0.00125 * Math.pow(4, 2) * (jing - 10), 2) / 10000;
			v2 = 8.32 * Math.pow(jing + 5.2, 2) / 10000;
			v = (v1 + v2) / 2.0;
		}
		else
			v = 0.8 * changdu * Math.pow(jing + changdu * 0.5, 2) / 10000;
		return v;
	}

	/**
	 * 按84年木材材质检尺规则算法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcYuanMu(double changdu, double jing)
	{
		// Follows the same rules as calcNewYuanMu, except that length 10.2 gets no averaging and
		// falls into the final 0.8 formula.
		double v = calcSpecValue(changdu, jing);
		if (v != 0)
			return v;
		else if ((changdu >= 2) && (changdu <= 10))
		{
			if ((jing >= 0) && (jing < 14))
				v = 0.7854 * changdu * Math.pow(jing + changdu * 0.45 + 0.2, 2) / 10000;
			else if (jing >= 14)
				v = 0.7854 * changdu * Math.pow(jing + changdu * 0.5 + Math.pow(changdu ,2) * 0.005 + 0.000125 * changdu * Math.pow(14 - changdu, 2) * (jing - 10), 2) / 10000;
		}
		else
			v = 0.8 * changdu * Math.pow(jing + changdu * 0.5, 2) / 10000;
		return v;
	}

	/**
	 * 新版圆条
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcNewYuanTiao(double changdu, double jing){
		double v = 0;
				
		// Diameters from 0 to 8 use a volume linear in length, and from 10 up the formula depends
		// on length. Every other input, including diameters between 8 and 10 and lengths between
		// 19 and 20, takes the last branch, which matches the formula for length 20 or more.
		if ((jing >= 0) && (jing <= 8))
			v = 0.4902 * changdu / 100;
		else if ((jing >= 10) && (changdu <= 19))
			v = Math.pow(3.279 + jing, 2) * 0.394 * (0.7070 + changdu) / 10000;
		else if ((jing >= 10) && (changdu >= 20))
			v = Math.pow(3.5 + jing, 2) * 0.39 * (0.48 + changdu) / 10000;
		else
			v = Math.pow((3.5 + jing), 2) * 0.39 * (0.48 + changdu) / 10000;
		return v;
	}
	
	/**
	 * 按84年检尺规则算法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcYuanTiao(double changdu, double jing){
		double v = 0;
		// Below 8 the small-log formula is used, and a diameter of exactly 8 uses the linear
		// formula.
		if ((jing >= 0) && (jing < 8))
		{
			v = (5.5 * changdu + Math.pow(jing, 2) * 0.38 * changdu + 16 * jing - 30) / 10000;
		}
		else if (jing == 8)
			v = 0.4902 * changdu / 100;
		else
			v = Math.pow((3.5 + jing), 2) * 0.39 * (changdu + 0.48) / 10000;
		
		return v;
	}

	/**
	 * 小圆条：(5.5×changdu+0.38×jing×jing×changdu+16×jing-30)/10000
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcXiaoYuanTiao(double changdu, double jing){
		// Nothing guards the sign: length 1 and diameter 1 give (5.5 + 0.38 + 16 − 30)/10000 < 0,
		// which calcVolume turns into null.
		return (5.5 * changdu + Math.pow(jing, 2) * 0.38 * changdu + 16 * jing - 30) / 10000;	
	}
	 
	/**
	 * 圆条中央直径法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcCenterYuanTiao(double changdu, double jing){
		// Multiplies the cross-section area, 0.7854 ≈ π/4 times the diameter squared, by the
		// length and scales it down by 10000; length 2 and diameter 10 give 0.0157.
		return Math.pow(jing, 2) * 0.7854 * changdu / 10000;
	}
	 
	/**
	 * 川木
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcChuanMu(double changdu, double jing){
		// Uses the short-log yuanmu formula at every length and diameter, without calcSpecValue or
		// the length ranges.
		return 0.7854 * changdu * Math.pow(jing + changdu *0.45 + 0.2, 2) / 10000;	
	}
}
