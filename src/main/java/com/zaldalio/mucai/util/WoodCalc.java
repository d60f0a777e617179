package com.zaldalio.mucai.util;

import com.zaldalio.mucai.App;

/**
 *木材计算
 */
public class WoodCalc {
	//计算木材体积
	public static String calcVolume(String shishen, double jing, double changdu, int count){
		String mmm = "";
		double YZH = 0;
		String YLS = "";
		if(shishen.equals("yuanmu_2013")){
			YZH = calcNewYuanMu(jing, changdu);
			
			if(YZH>=0){
				if(changdu>=8)
					YLS = NumberUtil.showRealThreeDouble(YZH);
				else 
					YLS = NumberUtil.showRealFourDouble(YZH);
			}
			else
				YLS = "";
		}
		else if(shishen.equals("yuanmu_1984")){
				YZH = calcYuanMu(jing, changdu);
				
				if(YZH>=0){
					if(changdu>=8){
						if((jing>=10) && (changdu==8))
							YLS = NumberUtil.showRealFourDouble(YZH);
						else
							YLS = NumberUtil.showRealThreeDouble(YZH);
					} else 
						YLS = NumberUtil.showRealFourDouble(YZH);
				} else
					YLS = "";
		}
		else if(shishen.equals("yuantiao_2009")){
				YZH = calcNewYuanTiao(jing, changdu);
				
				if(YZH>=0){
					YLS = NumberUtil.showRealThreeDouble(YZH);
				} else
					YLS = "";
		}
		else if(shishen.equals("yuantiao_1984")){
				YZH = calcYuanTiao(jing, changdu);
				
				if(YZH>=0){
					YLS = NumberUtil.showRealThreeDouble(YZH);
				} else
					YLS = "";
		}
		else if(shishen.equals("xiaoyuantiao_1992")){
				YZH = calcXiaoYuanTiao(jing, changdu);
				
				if(YZH>=0){
					YLS = NumberUtil.showRealFourDouble(YZH);
				} else
					YLS = "";
		}
		else if(shishen.equals("yuantiao_zhongyangzhijing")){
				YZH = calcCenterYuanTiao(jing, changdu);
				
				if(YZH>=0){
					YLS = NumberUtil.showRealThreeDouble(YZH);
				} else
					YLS = "";
		}
		else if(shishen.equals("chuanmu")){
				YZH = calcChuanMu(jing, changdu);
				
				if(YZH>=0){
					if(changdu>=8)
						YLS = NumberUtil.showRealThreeDouble(YZH);
					else 
						YLS = NumberUtil.showRealFourDouble(YZH);
				} else
					YLS = "";
		}			
		if(YZH<0)
			return null;
		else{
			mmm = NumberUtil.multiplyStr(YLS, count + "");
		}
		return mmm;
	}

	/**
	 * 13尺特殊
	 *
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcSpecValue(double jing, double changdu){
		double v = 0.0;
		if ((changdu == 13) && (jing >= 2) && (jing<=10)) {
			if (Prefutil.getInt(App.gContext, "d13", 0) == 0) {
				v = 0.7854 * jing * Math.pow(changdu + jing * 0.45 + 0.2, 2) / 10000;
			} else {
				v = 0.7854 * jing * Math.pow(changdu + 0.5 * jing + Math.pow(jing, 2) * 0.005 + 0.000125 * jing * Math.pow(14 - jing, 2) * (changdu - 10), 2) / 10000;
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
	private static double calcNewYuanMu(double jing, double changdu){
		double v = calcSpecValue(jing,  changdu);
		if (v != 0)
			return v;
		else if ((jing >= 2) && (jing <= 10))
		{
			if ((changdu >= 0) && (changdu < 14))
				v = 0.7854 * jing * Math.pow(changdu + jing *0.45 + 0.2, 2) / 10000;
			else if (changdu >= 14)
				v = 0.7854 * jing * Math.pow(changdu + jing * 0.5 + Math.pow(jing, 2) * 0.005 + 0.000125 * jing * Math.pow(14 - jing, 2) * (changdu - 10), 2) / 10000;
		}
		else if (jing == 10.2)
		{
			double v1 = 0, v2 = 0;
			if ((changdu >= 0) && (changdu < 14))
				v1 = 7.854 * Math.pow(changdu + 4.5 + 0.2, 2) / 10000;
			else
				v1 = 7.854 * Math.pow(changdu + 5 + Math.pow(10, 2) * 0.005 + 0.00125 * Math.pow(4, 2) * (changdu - 10), 2) / 10000;
			v2 = 8.32 * Math.pow(changdu + 5.2, 2) / 10000;
			v = (v1 + v2) / 2.0;
		}
		else
			v = 0.8 * jing * Math.pow(changdu + jing * 0.5, 2) / 10000;
		return v;
	}

	/**
	 * 按84年木材材质检尺规则算法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcYuanMu(double jing, double changdu)
	{
		double v = calcSpecValue(jing, changdu);
		if (v != 0)
			return v;
		else if ((jing >= 2) && (jing <= 10))
		{
			if ((changdu >= 0) && (changdu < 14))
				v = 0.7854 * jing * Math.pow((double)changdu + jing * 0.45 + 0.2, 2) / 10000;
			else if (changdu >= 14)
				v = 0.7854 * jing * Math.pow((double)changdu + jing * 0.5 + Math.pow(jing ,2) * 0.005 + 0.000125 * jing * Math.pow(14 - jing, 2) * (changdu - 10), 2) / 10000;
		}
		else
			v = 0.8 * jing * Math.pow((double)changdu + jing * 0.5, 2) / 10000;
		return v;
	}

	/**
	 * 新版圆条
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcNewYuanTiao(double jing, double changdu){
		double v = 0;
				
		if ((changdu >= 0) && (changdu <= 8))
			v = 0.4902 * jing / 100;
		else if ((changdu >= 10) && (jing <= 19))
			v = Math.pow((double)3.279 + changdu, 2) * 0.394 * (0.7070 + jing) / 10000;
		else if ((changdu >= 10) && (jing >= 20))
			v = Math.pow((double)3.5 + changdu, 2) * 0.39 * (0.48 + jing) / 10000;
		else
			v = Math.pow((double)(3.5 + changdu), 2) * 0.39 * (0.48 + jing) / 10000;
		return v;
	}
	
	/**
	 * 按84年检尺规则算法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcYuanTiao(double jing, double changdu){
		double v = 0;
		if ((changdu >= 0) && (changdu < 8))
		{
			v = (5.5 * jing + Math.pow((double)changdu, 2) * 0.38 * jing + 16 * changdu - 30) / 10000;
		}
		else if (changdu == 8)
			v = 0.4902 * jing / 100;
		else
			v = Math.pow((double)(3.5 + changdu), 2) * 0.39 * (jing + 0.48) / 10000;
		
		return v;
	}

	/**
	 * 小圆条：(5.5×jing+0.38×changdu×changdu×jing+16×changdu-30)/10000
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcXiaoYuanTiao(double jing, double changdu){
		double v = 0;
		v = (5.5 * jing + Math.pow((double)changdu, 2) * 0.38 * jing + 16 * changdu - 30) / 10000;	
		return v;
	}
	 
	/**
	 * 圆条中央直径法
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcCenterYuanTiao(double jing, double changdu){
		double v = 0;
		v = Math.pow(changdu, 2) * 0.7854 * jing / 10000;
		return v;
	}
	 
	/**
	 * 川木
	 * @param jing
	 * @param changdu
	 * @return
	 */
	private static double calcChuanMu(double jing, double changdu){
		double v = 0;
		v = 0.7854 * jing * Math.pow((double)changdu + jing *0.45 + 0.2, 2) / 10000;	
		return v;
	}
}
