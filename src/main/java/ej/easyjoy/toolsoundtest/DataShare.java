/*
 * Static helpers that read and write single values and string lists in the shared preferences file
 * named data, opened in multi-process mode. init must be called with a Context before any other
 * method, since each one opens the file through that stored context and would throw while it is
 * null. Each write commits synchronously, and each read falls back to a default when the key is
 * absent.
 */
package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DataShare {
	
	/**
	 * Set only by init and read by every method; the last init call wins.
	 */
	static Context mContext;
	
	public static void init(Context context) {
		mContext = context;
	}
	
	public static void putLongValue(String key, long value) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		// commit writes to disk before returning, so a read straight after sees the value; the
		// same holds for every put method here.
		editor.commit();
	}
	/**
	 * Returns 0 when the key is missing, so a stored 0 and an absent key look the same;
	 * getFloatValue behaves likewise.
	 */
	public static Long getLongValue(String key) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getLong(key, 0);
	}

	public static void putFloatValue(String key, Float value) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	public static Float getFloatValue(String key) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getFloat(key, 0);
	}
	
	public static void putValue(String key, int value) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void putValue(String key, String value) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putString(String key, String value) {
		putValue(key, value);
	}

	public static void putValue(String key, boolean value) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * Defaults to 0 for an absent key; the two-argument overload lets the caller choose the
	 * fallback.
	 */
	public static int getValue(String key) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getInt(key, 0);
	}

	public static int getValue(String key, int defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getInt(key, defaultValue);
	}


	/**
	 * Returns an empty string, not null, for an absent key.
	 */
	public static String getString(String key) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getString(key, "");
	}

	public static String getString(String key, String defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getString(key, defaultValue);
	}

	public static boolean getBooleanValue(String key, boolean defaultValue) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getBoolean(key, defaultValue);
	}

	public static boolean getBooleanValue(String key) {
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		return preferences.getBoolean(key, false);
	}

	/**
	 * Reads a list stored by setSharedPreference by splitting on '#' and dropping empty pieces;
	 * for example, "a#b#" splits to a, b and an empty tail, giving [a, b]. An absent key yields an
	 * empty list.
	 */
	public static List<String> getSharedPreference(String key){
		List<String> mList = new ArrayList<String>();
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		String text = preferences.getString(key, "");
		String[] textDetails = text.split("#");
		for(int i = 0; i < textDetails.length; i ++){
			if(!TextUtils.isEmpty(textDetails[i])){
				mList.add(textDetails[i]);
			}
		}
		return mList;
	}
	/**
	 * Joins the items with a '#' after each, so [a, b] is stored as "a#b#"; a null or empty list
	 * stores an empty string. Items must not contain '#' or be empty, or reading back will split
	 * or drop them.
	 */
	public static void setSharedPreference(String key, List<String> list){
		String text = "";
		SharedPreferences preferences = mContext.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
		if(list != null && list.size() > 0){
			for(String string : list){
				text = text + string + "#";
			}
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, text);
			editor.commit();

		}else{
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, "");
			editor.commit();
		}

	}

}
