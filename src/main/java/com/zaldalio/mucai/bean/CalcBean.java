/*
 * Holds one stored calculation row; each field mirrors a calc_ column that CalcDao reads and
 * writes.
 */
package com.zaldalio.mucai.bean;

public class CalcBean {
	public int id;
	public String content;
	public String type;
	public int shuliang=0;
	public int dui=0;
	public String tiji="0";
	public String length;
	public String width;
	public String height;
	public String diameter;
	public String danjia;
	public String price="0";
}
