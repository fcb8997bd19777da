/*
 * Holds parallel lookup tables for five badge families. Each family has a drawable array, a title
 * array and a description array that share one index, so entry i of all three describes the same
 * badge. A caller must read all three with the same index, so the arrays of a family need equal
 * length and matching order.
 */
package com.lantevio.refactor.ui.home.badge

import com.jalvavik.youcan.R

/**
 * Six levels, paired index for index with examBadgeTitle and examBadgeDes.
 */
val examBadge = arrayOf(
    R.drawable.badge_exam_0,
    R.drawable.badge_exam_1,
    R.drawable.badge_exam_2,
    R.drawable.badge_exam_3,
    R.drawable.badge_exam_4,
    R.drawable.badge_exam_5
)

val examBadgeTitle = arrayOf(
    "秀才",
    "举人",
    "进士",
    "探花",
    "榜眼",
    "状元"
)

/**
 * Thresholds rise with the index, from 2 exams at index 0 to 30 exams with 20 excellent at index
 * 5.
 */
val examBadgeDes = arrayOf(
    "参加2次以上线上考试",
    "参加3次以上线上考试并1次优秀",
    "参加5次以上线上考试并至少3次优秀",
    "参加10次以上考试并至少5次优秀",
    "参加20次以上考试并至少15次优秀",
    "参加30次以上考试并至少20次优秀"
)


val arenaBadge = arrayOf(
    R.drawable.badge_arena_0,
    R.drawable.badge_arena_1,
    R.drawable.badge_arena_2
)

val arenaBadgeTitle = arrayOf(
    "战士",
    "勇士",
    "猛士"
)

val arenaBadgeDes = arrayOf(
    "参加1场竞技场并完成",
    "累计参加3场竞技场并完成",
    "累计参加10场竞技场并完成"
)




/**
 * Twelve entries, one for each title and description at the same index.
 */
val wordPassBadge = arrayOf(
    R.drawable.badge_word_pass_0,
    R.drawable.badge_word_pass_1,
    R.drawable.badge_word_pass_2,
    R.drawable.badge_word_pass_3,
    R.drawable.badge_word_pass_4,
    R.drawable.badge_word_pass_5,
    R.drawable.badge_word_pass_6,
    R.drawable.badge_word_pass_7,
    R.drawable.badge_word_pass_8,
    R.drawable.badge_word_pass_9,
    R.drawable.badge_word_pass_10,
    R.drawable.badge_word_pass_11
)

val wordPassBadgeTitle = arrayOf(
    "首战告捷",
    "列兵",
    "士官",
    "少尉",
    "中尉",
    "上尉",
    "少校",
    "中校",
    "上校",
    "少将",
    "中将",
    "上将"
)

/**
 * Index 0 is earned on first reaching 3 diamonds. From index 1 on, the coin reward equals the word
 * count, so 10 words pay 10 coins.
 */
val wordPassBadgeDes = arrayOf(
    "闯关时, 第一次达到3颗钻即可获得,并奖励优币50枚",
    "累计学习10个单词即可获得,并奖励优币10枚",
    "累计学习50个单词即可获得,并奖励优币50枚",
    "累计学习100个单词即可获得,并奖励优币100枚",
    "累计学习200个单词即可获得,并奖励优币200枚",
    "累计学习300个单词即可获得,并奖励优币300枚",
    "累计学习500个单词即可获得,并奖励优币500枚",
    "累计学习700个单词即可获得,并奖励优币700枚",
    "累计学习1000个单词即可获得,并奖励优币1000枚",
    "累计学习1200个单词即可获得,并奖励优币1200枚",
    "累计学习1500个单词即可获得,并奖励优币1500枚",
    "累计学习2000个单词即可获得,并奖励优币2000枚"
)

val clockBadge = arrayOf(
    R.drawable.badge_clock_0,
    R.drawable.badge_clock_1,
    R.drawable.badge_clock_2,
    R.drawable.badge_clock_3,
    R.drawable.badge_clock_4,
    R.drawable.badge_clock_5,
    R.drawable.badge_clock_6,
    R.drawable.badge_clock_7,
    R.drawable.badge_clock_8
)

val clockBadgeTitle = arrayOf(
    "新兵报到",
    "1级",
    "2级",
    "3级",
    "4级",
    "5级",
    "6级",
    "7级",
    "8级"
)

/**
 * Index 0 is the first check-in with no coin reward. Later entries need more cumulative days.
 */
val clockBadgeDes = arrayOf(
    "首次签到成功即可获得",
    "累计签到7天即可获得，并奖励10枚优币",
    "累计签到30天即可获得，并奖励50枚优币",
    "累计签到60天即可获得，并奖励100枚优币",
    "累计签到100天即可获得，并奖励150枚优币",
    "累计签到200天即可获得，并奖励200枚优币",
    "累计签到300天即可获得，并奖励300枚优币",
    "累计签到500天即可获得，并奖励500枚优币",
    "累计签到1000天即可获得，并奖励1000枚优币"
)

/**
 * Drawable suffixes start at 1, so index i uses badge_pk_(i+1) but still pairs with index i of
 * pkBadgeTitle.
 */
val pkBadge = arrayOf(
    R.drawable.badge_pk_1,
    R.drawable.badge_pk_2,
    R.drawable.badge_pk_3,
    R.drawable.badge_pk_4,
    R.drawable.badge_pk_5

)

val pkBadgeTitle = arrayOf(
    "挑战",
    "应战",
    "首胜",
    "常胜",
    "百胜"
)

val pkBadgeDes = arrayOf(
    "发起一次PK并完成",
    "接受一次PK并完成",
    "在PK中首次获得胜利",
    "在PK中累计获胜10次",
    "在PK中累计获胜100场"
)
