/*
 * Reads its level index once from the layout attribute, centers it and shows it counted from one,
 * and fades to half opacity while disabled.
 */
package com.lantevio.refactor.ui.grammar.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.jalvavik.youcan.R

/**
 * One level tile of the middle-school grammar map. pass (attribute app:pass) is the tile's index in
 * the level list and shows as the level number pass + 1; a disabled tile is dimmed.
 */
class GrammarPartListView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    var pass = 0

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GrammarPartListView)
        // Without the attribute, pass is 0, so the tile shows 1.
        pass = typedArray.getInt(R.styleable.GrammarPartListView_pass, 0)
        typedArray.recycle()
        gravity = Gravity.CENTER
        // Text is set only here; assigning pass later does not change what the tile shows.
        text = (pass + 1).toString()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }
}
