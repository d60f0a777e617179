/*
 * Turns a list of calculation records into a JSON export body and posts it in the background. The
 * parsed reply goes to a ServerClient callback. exportMucaicaijiFile builds the body,
 * processRequestWithPost wraps the upload in a ServerClient, and doPostRequest runs on that task's
 * worker thread, posting through HttpUrlHelper and parsing with JsonConverter.
 */
package com.zaldalio.mucai.net;

import android.content.Context;
import android.text.TextUtils;

import com.zaldalio.mucai.bean.CalcBean;
import com.zaldalio.mucai.util.JsonConverter;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestPostHelper {

	/**
	 * Gives null for a null context, a failed request or a parse error, which ServerClient reports
	 * as onFailed. The connection is closed in finally, only after JsonConverter has read the
	 * stream.
	 */
	private static Object doPostRequest(Context context, String url,
			byte[] content) {
		if (context == null) {
			return null;
		}
		HttpUrlHelper helper = new HttpUrlHelper(context);
		Object result = null;
		try {
			InputStream in = helper.processRequestWithPost(url, content);

			if (in != null) {
				result = JsonConverter.getJSONObject(in);
			}
			return result;
		} catch (Exception e) {
			return null;
		} finally {
			helper.closeConnection();
		}
	}

	private static void processRequestWithPost(final Context context,
			final String url, final byte[] bytes, ServerClient.ExcuteFinish finish) {
		// Overriding doRequest is what makes ServerClient.doInBackground run this POST off the
		// main thread.
		ServerClient serverClient = new ServerClient(context, finish) {

			@Override
			protected Object doRequest() {
				return doPostRequest(context, url, bytes);
			}
		};
		serverClient.execute();
	}

	public static void exportMucaicaijiFile(final Context context,
			final String urlpath, final String type,
			final List<CalcBean> list, ServerClient.ExcuteFinish finish) {
		JSONObject postObject = new JSONObject();
		try {
			if (!TextUtils.isEmpty(type)) {
				postObject.put("type", type);
			}
			JSONArray recordsArray = new JSONArray();
			// A null list throws here; the catch below prints the error, and no request is sent
			// and no callback fires.
			for (CalcBean bean : list) {
				JSONObject obj = new JSONObject();
				// Empty or null text fields are left out of the record rather than sent as empty
				// strings.
				if (!TextUtils.isEmpty(bean.length)) {
					obj.put("long", bean.length);
				}
				if (!TextUtils.isEmpty(bean.width)) {
					obj.put("width", bean.width);
				}
				if (!TextUtils.isEmpty(bean.height)) {
					obj.put("height", bean.height);
				}
				if (!TextUtils.isEmpty(bean.diameter)) {
					obj.put("diameter", bean.diameter);
				}
				// A positive dui multiplies the quantity, so shuliang 5 with dui 2 sends count 10,
				// while dui 0 sends 5.
				if (bean.dui > 0) {
					obj.put("count", bean.shuliang * bean.dui);
				} else {
					obj.put("count", bean.shuliang);
				}
				if (!TextUtils.isEmpty(bean.tiji)) {
					obj.put("lifang", bean.tiji);
				}
				if (!TextUtils.isEmpty(bean.danjia)) {
					obj.put("danjia", bean.danjia);
				}
				if (!TextUtils.isEmpty(bean.price)) {
					obj.put("jine", bean.price);
				}
				recordsArray.put(obj);
			}
			postObject.put("records", recordsArray);
			// The body is the UTF-8 URL-encoded form of the JSON text, so the receiver gets
			// percent-encoded text, not raw JSON.
			final byte[] bytes = URLEncoder
					.encode(postObject.toString(), "UTF-8").getBytes();
			processRequestWithPost(context, urlpath, bytes, finish);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
