/*
 * Performs one blocking GET and returns the body parsed as a JSONObject. Any failure is logged and
 * turned into null, so callers only need a null check.
 */
package com.ixvavia.uutadsdk.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyHttpUtils {

	/**
	 * GETs the url and parses the body as a JSON object. Returns null when the server can't be
	 * reached, answers other than 200, or sends something that isn't a JSON object.
	 */
	public static JSONObject getJsonFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each for connecting and for a read, so an unreachable server fails after
			// a bounded wait instead of blocking the calling thread indefinitely.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.i("zglog", "config request answered " + connection.getResponseCode());
				return null;
			}
			// The body is decoded as UTF-8 whatever charset the server declares.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line breaks, so they are put back; JSON parsing ignores them
				// anyway.
				body.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(body.toString());
		} catch (IOException | JSONException e) {
			Log.i("zglog", "config request failed: " + e);
			return null;
		} finally {
			// Runs on every path, including the early null returns.
			if (connection != null)
				connection.disconnect();
		}
	}
}
