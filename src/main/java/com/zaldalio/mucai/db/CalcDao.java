/*
 * Stores and loads CalcBean rows through the content provider at DBNewProvider.CONTENT_URI_CALC,
 * and every list or delete call is filtered by calc_type. add writes each bean field to its calc_
 * column, then asks the provider for the new row id. getCalcList turns each returned row back into
 * a bean through getCalcBean. The methods are static and keep no state, and each query closes its
 * own cursor.
 */
package com.zaldalio.mucai.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldalio.mucai.bean.CalcBean;

import java.util.ArrayList;
import java.util.List;

public class CalcDao {

	/**
	 * Returns the new row's id, or -1 when the insert gives back a null Uri. The id is not written
	 * back onto the bean, and tiji and price are stored as strings.
	 */
	public static int add(Context context, CalcBean calcBean) {
		ContentResolver resolver = context.getContentResolver();
		ContentValues vals = new ContentValues();
		vals.put("calc_content", calcBean.content);
		vals.put("calc_type", calcBean.type);
		vals.put("calc_shuliang", calcBean.shuliang);
		vals.put("calc_dui", calcBean.dui);
		vals.put("calc_tiji", calcBean.tiji);
		vals.put("calc_price", calcBean.price);
		vals.put("calc_length", calcBean.length);
		vals.put("calc_width", calcBean.width);
		vals.put("calc_height", calcBean.height);
		vals.put("calc_diameter", calcBean.diameter);
		vals.put("calc_danjia", calcBean.danjia);
		Uri uri = resolver.insert(DBNewProvider.CONTENT_URI_CALC, vals);
		if (uri != null) {
			return getLastRowId(context);
		}
		return -1;
	}

	/**
	 * Passes last_insert_rowid() as the projection so the provider evaluates that SQLite function.
	 * Only the first column of the first row is read, and -1 is returned if the cursor is null or
	 * empty.
	 */
	private static int getLastRowId(Context context) {
		ContentResolver resolver = context.getContentResolver();
		String sql = "last_insert_rowid()";
		String[] columns = {sql};
		Cursor c = resolver.query(DBNewProvider.CONTENT_URI_CALC, columns, null,
				null, null);
		int result = -1;
		if (c != null && c.moveToFirst()) {
			result = c.getInt(0);
		}
		if (c != null) {
			c.close();
		}
		return result;
	}

	/**
	 * Rows come back newest first by _id. A null or empty cursor gives an empty list, never null.
	 */
	public static List<CalcBean> getCalcList(Context context, String type) {
		List<CalcBean> list = new ArrayList<>();
		ContentResolver resolver = context.getContentResolver();
		String where = "calc_type = ?";
		Cursor c = resolver.query(DBNewProvider.CONTENT_URI_CALC, null, where,
				new String[]{type}, "_id desc");
		if (c != null && c.moveToFirst()) {
			do {
				CalcBean bean = getCalcBean(c);
				list.add(bean);
			} while (c.moveToNext());
		}
		if (c != null) {
			c.close();
		}
		return list;
	}

	/**
	 * Reads only the row the cursor is on and does not move it, so callers must position the
	 * cursor first.
	 */
	public static CalcBean getCalcBean(Cursor c) {
		CalcBean bean = new CalcBean();
		bean.id = c.getInt(c.getColumnIndex("_id"));
		bean.content = c.getString(c.getColumnIndex("calc_content"));
		bean.type = c.getString(c.getColumnIndex("calc_type"));
		bean.shuliang = c.getInt(c.getColumnIndex("calc_shuliang"));
		bean.dui = c.getInt(c.getColumnIndex("calc_dui"));
		// tiji and price fall back to "0" if reading their column throws, for example when the
		// column is absent. The other columns have no such fallback.
		try {
			bean.tiji = c.getString(c.getColumnIndex("calc_tiji"));
		} catch (Exception e) {
			bean.tiji="0";
		}
		try {
			bean.price = c.getString(c.getColumnIndex("calc_price"));
		} catch (Exception e) {
			bean.price = "0";
		}

		bean.length = c.getString(c.getColumnIndex("calc_length"));
		bean.width = c.getString(c.getColumnIndex("calc_width"));
		bean.height = c.getString(c.getColumnIndex("calc_height"));
		bean.diameter = c.getString(c.getColumnIndex("calc_diameter"));
		bean.danjia = c.getString(c.getColumnIndex("calc_danjia"));
		return bean;
	}


	/**
	 * Removes every row whose calc_type equals type and leaves rows of other types alone.
	 */
	public static void deleteAll(Context context, String type) {
		ContentResolver resolver = context.getContentResolver();
		String where = "calc_type = ?";
		resolver.delete(DBNewProvider.CONTENT_URI_CALC, where, new String[]{type});
	}

	public static void delete(Context context, String type, int id) {
		ContentResolver resolver = context.getContentResolver();
		String where = "calc_type = ?";
		where += " and _id = \"" + id + "\"";
		// Matches both type and id. For type "A" and id 5 the clause reads calc_type = ? and _id =
		// "5", with "A" bound as the only argument.
		resolver.delete(DBNewProvider.CONTENT_URI_CALC, where, new String[]{type});
	}
}
