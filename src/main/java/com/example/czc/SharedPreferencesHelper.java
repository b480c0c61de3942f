/*
 * Wraps one private SharedPreferences file chosen by name: missing keys read back as an empty
 * string, and writes commit synchronously before returning.
 */
package com.example.czc;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
	private SharedPreferences sp;

	public SharedPreferencesHelper(Context context, String name) {
		sp=context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getValue(String key) {
		return sp.getString(key, "");
	}

	public void putValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
