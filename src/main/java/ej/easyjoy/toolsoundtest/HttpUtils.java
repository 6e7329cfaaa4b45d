/*
 * Network helpers: a check for any connected network, a blocking GET that returns the response
 * body as text, and a lookup of one string field in a JSON object. Failures come back as false or
 * an empty string rather than as exceptions.
 */
package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
             return false;
         } else {
             NetworkInfo[] info = connectivity.getAllNetworkInfo();
             if (info == null) {
              return false;
             }
             // True as soon as any network reports CONNECTED; no service, a null list or no
             // connected entry gives false.
             for (int i = 0; i < info.length; i++) {
              if (info[i].getState() == NetworkInfo.State.CONNECTED) {
               return true;
              }
             }
         }
		return false;
	}
    
    public static String getLocData(String path) {
    	URL url;
		String str = "";
    	try {
			url = new URL(path);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			try {
				httpURLConnection.setRequestMethod("GET");
				// Only a 200 response is read; any other code, a malformed URL or an I/O error
				// returns the empty string, or the lines already read if the error comes mid-body.
				if (httpURLConnection.getResponseCode() == 200) {
					InputStream in = httpURLConnection.getInputStream();
					try {
						InputStreamReader isr = new InputStreamReader(in);
						BufferedReader br = new BufferedReader(isr);
						String temp;
						while ((temp = br.readLine()) != null) {
							// Each line gets a trailing newline, so the result always ends in a
							// newline when any line was read.
							str = str + temp + "\n";
						}
					} finally {
						in.close();
					}
				}
			} finally {
				httpURLConnection.disconnect();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
        return str;
    }
    
    /**
     * Returns the tag's value, or an empty string when data is not a JSON object or lacks the tag.
     */
    public static String getTagString(String data, String tag) throws JSONException {
    	try {
			JSONObject jsonObject = new JSONObject(data);
			return jsonObject.getString(tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
    }
}
