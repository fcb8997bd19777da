/*
 * Constants shared by the spell screens: string keys, a pass total, part codes, digit drawables
 * and textbook type labels.
 */
package com.lantevio.refactor.ui.spell

import com.jalvavik.youcan.R

const val SPELL_TRANS_PART = "SPELL_TRANS_PART"
const val SPELL_PASS_PRONOUNCE = "SPELL_PASS_PRONOUNCE"
const val SPELL_PASS_LEVEL_PASS = "SPELL_PASS_LEVEL_PASS"
const val SPELL_PASS_LEVEL_REPORT = "SPELL_PASS_LEVEL_REPORT"

const val SPELL_PASS_TOTALITY = 37
/**
 * Values 1, 2 and 3 name the video, game and show parts.
 */
const val SPELL_TRANS_PART_VIDEO= 1
const val SPELL_TRANS_PART_GAME = 2
const val SPELL_TRANS_PART_SHOW = 3

/**
 * Indexed by a single digit, so position n holds the drawable for digit n and the index must stay
 * within 0 to 9.
 */
val passArray = intArrayOf(
    R.drawable.spell_part_list_view_num_0,
    R.drawable.spell_part_list_view_num_1,
    R.drawable.spell_part_list_view_num_2,
    R.drawable.spell_part_list_view_num_3,
    R.drawable.spell_part_list_view_num_4,
    R.drawable.spell_part_list_view_num_5,
    R.drawable.spell_part_list_view_num_6,
    R.drawable.spell_part_list_view_num_7,
    R.drawable.spell_part_list_view_num_8,
    R.drawable.spell_part_list_view_num_9
)

/**
 * Six labels; index 5 repeats the text at index 3.
 */
val textBookType = arrayOf(
    "单词",
    "语法",
    "拼读",
    "综合",
    "音标",
    "综合"
)

val spellGameResult = arrayOf("", "")
