/*
 * Reads an Int from the first run of ASCII digits in a string.
 */
package com.lantevio.refactor.ui.spell.game.utils

object StringUtil {

    /**
     * The number written inside a level name, e.g. "第12关" gives 12; a name without digits (or null)
     * gives 0.
     */
    fun getIntFromString(text: String?): Int {
        if (text.isNullOrEmpty()) return 0
        // Only the first run counts: "a3b45" gives 3.
        val digits = Regex("\\d+").find(text)?.value ?: return 0
        // A run too large for an Int gives 0.
        return digits.toIntOrNull() ?: 0
    }
}
