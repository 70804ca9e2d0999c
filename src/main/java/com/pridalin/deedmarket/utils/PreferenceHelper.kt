/*
 * Operator shortcuts over the default SharedPreferences: prefs[key] = value stores a string with
 * apply, and prefs[key] or prefs[key, default] read the raw stored value.
 */
package com.pridalin.deedmarket.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceHelper {

    fun defaultPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    operator fun SharedPreferences.set(key: String, value: String?) = edit().putString(key, value).apply()

    /**
     * Renamed on the JVM because it would otherwise clash with get(prefs, key) below.
     */
    @JvmName("value")
    operator fun SharedPreferences.get(key: String): Any? = all[key]

    /**
     * Absent keys give the default; a stored value of another type is cast unchecked, not
     * converted.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> SharedPreferences.get(key: String, defaultValue: T): T = all[key] as T? ?: defaultValue

    fun get(prefs: SharedPreferences, key: String): Any? = prefs.all[key]
}
