/*
 * Keeps string values in a PrefsStore in encrypted form and decrypts them on the way out, using a
 * Cipher built from a key, the app's package name, a device id and a namespace. Each public method
 * catches any Throwable, so callers get 0, null, an empty string or no effect instead of an
 * exception.
 */
package com.ironsource.adqualitysdk.sdk.info;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashMap;

public final class EncryptedPrefs {

    private Context context;
    private PrefsStore prefs;

    private Cipher cipher;
    private String namespace;

    public EncryptedPrefs(Context context1, String str, String str2) {
        context = context1.getApplicationContext();
        namespace = str2;
        prefs = new PrefsStore(context, str);
        // The cipher depends on the package name, the device id and the namespace, so stored
        // values read back correctly through a Cipher built from these same inputs.
        cipher = new Cipher(CipherKeys.key, context.getPackageName(), DeviceInfo.getId(context), namespace);
    }

    public final int getInt(String str) {
        try {
            return prefs.getInt(str);
        } catch (Throwable th) {
            return 0;
        }
    }

    public final HashMap<String, String> getEntries(String str, int i) {
        try {
            AbstractMap<String, ?> entries = prefs.getEntries(str, i);
            HashMap<String, String> hashMap = new HashMap<>();
            for (String str2 : entries.keySet()) {
                String str3 = (String) entries.get(str2);
                // Null and empty values are skipped, and a value that fails to decrypt is left
                // out, so the map can hold fewer entries than the store.
                if (str3 != null && !TextUtils.isEmpty(str3)) {
                    try {
                        hashMap.put(str2, cipher.decrypt(str3));
                    } catch (Cipher.DecryptionException unused) {
                    }
                }
            }
            return hashMap;
        } catch (Throwable th) {
            return null;
        }
    }

    public final void remove(String str) {
        try {
            prefs.remove(str);
        } catch (Throwable unused) {
        }
    }

    public final String getString(String str) {
        try {
            String string = prefs.getString(str);
            // Null or empty stored values come back as stored. A failed decrypt yields "", and any
            // other failure yields null.
            if (string == null || TextUtils.isEmpty(string)) {
                return string;
            }
            try {
                return cipher.decrypt(string);
            } catch (Cipher.DecryptionException unused) {
                return "";
            }
        } catch (Throwable th) {
            return null;
        }
    }

    public final void putString(String str, String str2) {
        try {
            // The value is encrypted before it reaches the store, so getString and getEntries must
            // decrypt whatever this writes.
            prefs.putString(str, cipher.encrypt(str2));
        } catch (Throwable unused) {
        }
    }

}
