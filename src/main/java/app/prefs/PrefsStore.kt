/*
 * Wraps one SharedPreferences file with typed getters and setters, each also offered in a form
 * that takes a string resource id and resolves it through the context to the real key. A single
 * editor is made at construction and shared by every write. Each setter calls apply right after
 * its put, so the change is visible to the next read at once while the disk write finishes in the
 * background. Getters catch any exception and fall back to the caller's default.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes

class PrefsStore(var context: Context, var mPrefs: SharedPreferences) {
    /**
     * Reused for every put and for clear; because each call applies straight away, no edits are
     * left pending between calls.
     */
    var editor: SharedPreferences.Editor = mPrefs.edit()
    fun clear() {
        editor.clear()
        editor.apply()
    }

    fun getBooleanRes(@StringRes keyRes: Int, default: Boolean): Boolean {
        return getBoolean(context.getString(keyRes), default)
    }

    /**
     * SharedPreferences throws when a key holds a different type, so reading a key that was
     * written as a string returns the default here instead of failing.
     */
    fun getBoolean(key: String?, default: Boolean): Boolean {
        return try {
            mPrefs.getBoolean(key, default)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            default
        }
    }

    fun getIntRes(@StringRes keyRes: Int, default: Int): Int {
        return getInt(context.getString(keyRes), default)
    }

    /**
     * @param default default value
     */
    fun getInt(key: String?, default: Int): Int {
        return try {
            mPrefs.getInt(key, default)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            default
        }
    }

    fun getStringRes(@StringRes keyRes: Int, defaultValue: String): String? {
        return getString(context.getString(keyRes), defaultValue)
    }

    fun getString(key: String?, default: String?): String? {
        return try {
            mPrefs.getString(key, default)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            default
        }
    }

    fun putBooleanRes(@StringRes keyRes: Int, value: Boolean) {
        putBoolean(context.getString(keyRes), value)
    }

    fun putBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putIntRes(@StringRes keyRes: Int, value: Int) {
        putInt(context.getString(keyRes), value)
    }

    fun putInt(key: String?, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    fun putStringRes(@StringRes keyRes: Int, value: String) {
        putString(context.getString(keyRes), value)
    }

    fun putString(key: String?, value: String?) {
        editor.putString(key, value)
        editor.apply()
    }

    // The short forms callers use for the string setters and getter above
    fun put(@StringRes keyRes: Int, value: String?) = putString(context.getString(keyRes), value)
    fun put(key: String?, value: String?) = putString(key, value)
    fun set(key: String?, value: String?) = putString(key, value)
    fun getString(key: String?) = getString(key, null)
}
