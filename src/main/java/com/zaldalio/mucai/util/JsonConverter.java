package com.zaldalio.mucai.util;

import com.zaldalio.mucai.App;
import com.zaldalio.mucai.net.HttpUrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JsonConverter {

	public static JSONObject getJSONObject(InputStream in) throws JSONException {
		byte[] bytes = new HttpUrlHelper(App.gContext).processResponseAsByteArray(in);
		return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
	}
}
