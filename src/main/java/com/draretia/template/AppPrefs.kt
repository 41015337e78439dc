package com.draretia.template

import android.content.Context

/**
 * The settings and state that the main screen keeps across restarts.
 */
class AppPrefs(context: Context) {
    /**
     * All properties below read and write this one private file.
     */
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    var enableSound: Boolean
        get() = prefs.getBoolean("enable_sound", true)
        set(value) = prefs.edit().putBoolean("enable_sound", value).apply()

    /**
     * The favourite gradient (start colour, end colour, orientation), or null when none is saved.
     */
    val gradientDrawableTriple: Triple<String, String, Int>?
        get() = prefs.getString("gradient", null)?.split(",")?.let { Triple(it[0], it[1], it[2].toInt()) }

    /**
     * Saves the given gradient as the favourite; null clears it.
     */
    fun saveGradientDrawableTriple(triple: Triple<String, String, Int>? = null) =
        prefs.edit().putString("gradient", triple?.run { "$first,$second,$third" }).apply()

    /**
     * The history of drawn numbers, newest first.
     */
    var numberList: List<String>
        get() = prefs.getString("number_list", "")!!.split(",").filter { it.isNotEmpty() }
        set(value) = prefs.edit().putString("number_list", value.joinToString(",")).apply()

    /**
     * The defaults 1 and 100 are the bounds shown on first start.
     */
    var firstNumber: Long
        get() = prefs.getLong("first_number", 1L)
        set(value) = prefs.edit().putLong("first_number", value).apply()

    var secondNumber: Long
        get() = prefs.getLong("second_number", 100L)
        set(value) = prefs.edit().putLong("second_number", value).apply()
}
