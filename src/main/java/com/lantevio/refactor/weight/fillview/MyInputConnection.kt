/*
 * Turns input-method edits into listener calls instead of changes to an Editable.
 */
package com.lantevio.refactor.weight.fillview

import android.view.View
import android.view.inputmethod.BaseInputConnection

/**
 * The keyboard's connection to a view that draws its own text: committed text and deletions go to
 * the [listener]; key events reach the view itself.
 */
class MyInputConnection(targetView: View, fullEditor: Boolean, private val listener: InputListener) :
    BaseInputConnection(targetView, fullEditor) {

    interface InputListener {
        fun onTextInput(text: CharSequence)
        fun onDeleteWord()
    }

    /**
     * newCursorPosition is ignored; returning true reports the commit to the input method as
     * accepted.
     */
    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
        listener.onTextInput(text)
        return true
    }

    /**
     * Each deletion request becomes one onDeleteWord call, whatever the two lengths are.
     */
    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        listener.onDeleteWord()
        return true
    }
}
