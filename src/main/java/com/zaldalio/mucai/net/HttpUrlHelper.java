/*
 * Opens HTTP connections that suit the device's mobile network, sends GET or POST requests over
 * them, and reads responses into byte arrays. The static factory picks a gateway rewrite, the
 * system proxy or a direct connection. The instance methods store the latest connection and its
 * content length in fields, so getContentLength and closeConnection always refer to the most
 * recent request. Read the returned stream fully before calling closeConnection, because
 * disconnecting ends it.
 */
package com.zaldalio.mucai.net;

import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.Log;

import com.zaldalio.mucai.util.SystemUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

public class HttpUrlHelper {
	private Context mContext;
	private HttpURLConnection mConn;
	private int mLength;

	public HttpUrlHelper(final Context context) {
		super();
		this.mContext = context.getApplicationContext();
	}

	/**
	 * Takes one of three routes. On the WAP network that the first check tests for, only the URL's
	 * path (not its query) is added to the fixed gateway address. The real host goes in the
	 * X-Online-Host header, with ":port" added only when the URL names a port. For example, host h
	 * with port 8080 gives "h:8080", while getPort returns -1 when no port is given and only "h"
	 * is sent.
	 */
	public static HttpURLConnection getUrlConnecttion(Context gContext,
			String strUrl) throws IOException {
		URL url = new URL(strUrl);
		HttpURLConnection connection = null;
		if (SystemUtility.isChinaMobileWap(gContext)) {
			// 小网为10.0.0.172
			String chinaMobileWapUrl = "http://10.0.0.172" + url.getPath();
			String onLineHost = url.getHost();
			int port = url.getPort();
			url = new URL(chinaMobileWapUrl);
			connection = (HttpURLConnection) url.openConnection();
			if (port != -1) {
				onLineHost += ":" + port;
			}
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("X-Online-Host", onLineHost);
		} else if (SystemUtility.isMobileNotChinaUniocomWap(gContext)) {
			String hostName = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			// An empty system proxy host leaves connection null, so the request falls through to
			// the direct connection below.
			if (!TextUtils.isEmpty(hostName)) {
				java.net.Proxy proxy = new java.net.Proxy(
						java.net.Proxy.Type.HTTP, new InetSocketAddress(
								hostName, port));
				connection = (HttpURLConnection) url.openConnection(proxy);
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(30000);
			}
		}
		// Every route sets the same 30-second connect and read timeouts.
		if (connection == null) {
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
		}
		return connection;
	}

	/**
	 * 发送请求(POST)
	 */
	public InputStream processRequestWithPost(String strUrl,
			byte[] strContent) {
		// Tries the request up to four times in total (the first try plus three retries while
		// retryCount counts 0 to 3) whenever the status is not 200. It returns null once the tries
		// run out or on any exception, so callers only ever see a stream or null.
		int retryCount = 0;
		try {
			while (true) {
				mConn = getUrlConnecttion(mContext, strUrl);
				mConn.setRequestProperty("Connection", "Close");
				mConn.setDoOutput(true);
				mConn.setRequestMethod("POST");
				mConn.setRequestProperty("Content-Type", "application/json");
				mConn.setRequestProperty("VersionCode", ""+SystemUtility.getVersionCode(mContext));
				// getOutputStream connects implicitly, so the body is sent before connect(), which
				// then has no further effect.
				mConn.getOutputStream().write(strContent, 0, strContent.length);
				mConn.connect();
				// This is -1 when the server sends no Content-Length.
				mLength = mConn.getContentLength();

				if (mConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return mConn.getInputStream();
				} else if (mConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return null;
				}
				if (retryCount >= 3) {
					return null;
				} else {
					mConn.disconnect();
					retryCount++;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 发送请求（GET）
	 */

	public InputStream processRequestWithGet(String urlpath) {
		// Makes a single try with no retry; any failure is logged and gives null.
		try {
			mConn = getUrlConnecttion(mContext, urlpath);
			mConn.setRequestProperty("Connection", "Close");
			mConn.setRequestMethod("GET");
			mConn.connect();
			mLength = mConn.getContentLength();
			if (mConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return mConn.getInputStream();
			}
		} catch (Exception e) {
			Log.e("test=", "" + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public int getContentLength() {
		return mLength;
	}

	/**
	 * Copies the stream in 8 KB chunks until read returns -1. It closes the input whether or not
	 * the copy worked, and gives null for null input or a failed read.
	 */
	public byte[] processResponseAsByteArray(InputStream in) {
		byte[] inputArray = null;
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			int readLen = 0;
			byte[] tmpbuff = new byte[8192];
			while (-1 != (readLen = in.read(tmpbuff))) {
				baos.write(tmpbuff, 0, readLen);
			}
			inputArray = baos.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return inputArray;
	}

	/**
	 * Does nothing if no request has been made yet.
	 */
	public void closeConnection() {
		if (mConn != null) {
			mConn.disconnect();
		}
	}
}
