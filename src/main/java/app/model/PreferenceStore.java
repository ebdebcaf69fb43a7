/*
 * Wraps one private SharedPreferences file in a lazily created single instance, with typed read
 * and write helpers. Reads return fixed defaults for missing keys. Writes go through a fresh
 * editor each time.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class PreferenceStore {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static PreferenceStore instance;

	// Shared preferences backing this store.
	private final SharedPreferences preferences;
	private final String tag;

	private PreferenceStore(Context context) {
		tag = "PreferenceUtil";
		preferences = context.getSharedPreferences("DATAB", Context.MODE_PRIVATE);
	}

	/**
	 * Only the Context from the first call opens the file. Contexts passed later are ignored.
	 */
	public static PreferenceStore getInstance(Context context){
		if(instance == null){
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	// Retrieve boolean data from sharedPreferences.
	public boolean readBoolean(String key){
		// A missing key reads as false. Use readBooleanDefaultTrue when absence should mean true.
		return preferences.getBoolean(key, false);
	}
	
	public boolean readBooleanDefaultTrue(String key){
		return preferences.getBoolean(key, true);
	}

	// Retrieve int data from sharedPreferences.
	public int readInt(String key){
		return preferences.getInt(key, 0);
	}

	// Retrieve long data from sharedPreferences.
	public long readLong(String key){
		// The contains check separates a missing key, which is logged and returns 0, from a stored
		// 0.
		if (preferences.contains(key)){
			return preferences.getLong(key,0);
		} else {
			Logger.e(tag, "KEY NOT FOUND");
			return 0;
		}
	}

	// Retrieve String data from sharedPreferences.
	public String readString(String key){
		// Returns null for a missing key. The two OrEmpty variants return an empty string instead.
		return preferences.getString(key,null);
	}
	
	public String readStringOrEmpty(String key){
		return preferences.getString(key,"");
	}
	
	public String readTextOrEmpty(String key){
		return preferences.getString(key,"");
	}
	
	// Write boolean data into sharedPreferences.
	public void writeBoolean(String key, boolean value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}
	
	public void writeString(String key, String content){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, content);
		editor.apply();
	}

	public void writeInt(String key, int content) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, content);
		// commit writes synchronously, unlike the apply used by the other writers.
		editor.commit();
	}

	public void writeLong(String key,long content){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, content);
		editor.apply();
	}

	public void writeJsonArray(String key, JSONArray jsonArray){
		SharedPreferences.Editor editor = preferences.edit();
		// The array is stored as its JSON text, and a null array throws NullPointerException.
		editor.putString(key, jsonArray.toString());
		editor.apply();
	}
	
	public void writeStringRaw(String key, String value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.apply();
	}
	
}
