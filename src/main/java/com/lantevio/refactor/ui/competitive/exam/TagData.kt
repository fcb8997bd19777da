package com.lantevio.refactor.ui.competitive.exam

//select为true时标签显示释义，否则显示单词
data class TagData(
    var select: Boolean,
    val wordCode: String,
    val wordExplain: String
)
