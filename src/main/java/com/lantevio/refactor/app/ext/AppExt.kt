/*
 * Dialog, toast and status-bar helpers for activities and fragments. Every showMessage overload
 * only maps its own parameter names and order onto messageDialog and fills in the default title
 * and button texts, so the visible box is always built in one place. The toast helpers all end in
 * the same short toast, so error, success and info toasts look alike. The Fragment versions use
 * requireActivity or requireContext, which throw when the fragment is not attached.
 */
package com.lantevio.refactor.app.ext

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import me.youcan.basis.util.StatusBarUtil

private const val MESSAGE_TITLE = "温馨提示"
private const val POSITIVE_TEXT = "确定"
private const val NEGATIVE_TEXT = "取消"

/**
 * A message box: [title] (none when empty), [message] (none when empty) and up to three buttons;
 * a button with empty text is left out. Each button dismisses the box after its action.
 */
private fun messageDialog(
    context: Context,
    message: String,
    title: String,
    positiveText: String,
    positiveAction: (MaterialDialog) -> Unit,
    negativeText: String = "",
    negativeAction: (MaterialDialog) -> Unit = {},
    neutralText: String = "",
    neutralAction: (MaterialDialog) -> Unit = {}
) {
    // cancelable(true) lets back or an outside tap close the box without running any of the
    // actions.
    MaterialDialog(context).show {
        cancelable(true)
        if (title.isNotEmpty()) title(text = title)
        if (message.isNotEmpty()) message(text = message)
        if (positiveText.isNotEmpty()) positiveButton(text = positiveText) { positiveAction(it) }
        if (negativeText.isNotEmpty()) negativeButton(text = negativeText) { negativeAction(it) }
        if (neutralText.isNotEmpty()) neutralButton(text = neutralText) { neutralAction(it) }
    }
}

/**
 * negativeAction comes before positiveAction, so a trailing lambda becomes the positive action;
 * the negative button appears only when negativeButtonText is given.
 */
fun Activity.showMessage(
    message: String,
    title: String = MESSAGE_TITLE,
    positiveButtonText: String = POSITIVE_TEXT,
    negativeButtonText: String = "",
    negativeAction: (MaterialDialog) -> Unit = {},
    positiveAction: (MaterialDialog) -> Unit = {}
) = messageDialog(this, message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)

fun Fragment.showMessage(
    message: String,
    title: String = MESSAGE_TITLE,
    positiveButtonText: String = POSITIVE_TEXT,
    negativeButtonText: String = "",
    negativeAction: (MaterialDialog) -> Unit = {},
    positiveAction: (MaterialDialog) -> Unit = {}
) = messageDialog(requireActivity(), message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)

/**
 * One button with the default text and no action, so tapping it only closes the box.
 */
fun showMessage(context: Context, message: String) =
    messageDialog(context, message, MESSAGE_TITLE, POSITIVE_TEXT, {})

@JvmName("showMessagePositiveNegative")
fun Activity.showMessage(
    message: String,
    positiveText: String,
    positiveClick: (MaterialDialog) -> Unit,
    negativeText: String,
    negativeClick: (MaterialDialog) -> Unit
) = messageDialog(this, message, MESSAGE_TITLE, positiveText, positiveClick, negativeText, negativeClick)

@JvmName("showMessageConfirmCancel")
fun AppCompatActivity.showMessage(
    message: String,
    confirmText: String,
    onConfirmListener: (MaterialDialog) -> Unit,
    cancelText: String,
    onCancelListener: (MaterialDialog) -> Unit
) = messageDialog(this, message, MESSAGE_TITLE, confirmText, onConfirmListener, cancelText, onCancelListener)

/**
 * Cancel comes first in the parameters but is still passed as the negative button, and confirm as
 * the positive one, so the buttons sit where the other overloads put them.
 */
@JvmName("showMessageCancelConfirm")
fun showMessage(
    activity: Activity,
    message: String,
    cancelText: String,
    onCancel: (MaterialDialog) -> Unit,
    confirmText: String,
    onConfirm: (MaterialDialog) -> Unit
) = messageDialog(activity, message, MESSAGE_TITLE, confirmText, onConfirm, cancelText, onCancel)

/**
 * The negative button always carries NEGATIVE_TEXT; the caller chooses only the positive text and
 * both actions.
 */
@JvmName("showMessageRetry")
fun Activity.showMessage(
    message: String,
    negative: (MaterialDialog) -> Unit,
    positive: String,
    positiveAction: (MaterialDialog) -> Unit
) = messageDialog(this, message, MESSAGE_TITLE, positive, positiveAction, NEGATIVE_TEXT, negative)

/**
 * No negative text is passed, so the box has only a positive and a neutral button, under the
 * caller's own title.
 */
@JvmName("showMessagePositiveNeutral")
fun Fragment.showMessage(
    message: String,
    title: String,
    positive: String,
    positiveAct: (MaterialDialog) -> Unit,
    neutral: String,
    neutralAct: (MaterialDialog) -> Unit
) = messageDialog(requireActivity(), message, title, positive, positiveAct, neutralText = neutral, neutralAction = neutralAct)

/**
 * The application context keeps the toast from holding on to the activity or fragment that asked
 * for it.
 */
private fun toast(context: Context, tip: String) {
    Toast.makeText(context.applicationContext, tip, Toast.LENGTH_SHORT).show()
}

fun showErrorToast(context: Context, tip: String) = toast(context, tip)

fun Activity.showErrorToast(tip: String) = toast(this, tip)

fun Fragment.showErrorToast(tip: String) = toast(requireContext(), tip)

fun showSuccessToast(context: Context, tip: String) = toast(context, tip)

fun Activity.showSuccessToast(tip: String) = toast(this, tip)

fun Fragment.showSuccessToast(tip: String) = toast(requireContext(), tip)

fun Activity.showInfoToast(tip: String) = toast(this, tip)

/** Status bar in the colour [colorRes]. */
fun statusBarColor(activity: Activity, @ColorRes colorRes: Int) =
    StatusBarUtil.setColorNoTranslucent(activity, ContextCompat.getColor(activity, colorRes))

@JvmName("statusBarColorOf")
fun statusBarColor(fragment: Fragment, @ColorRes colorRes: Int) = statusBarColor(fragment.requireActivity(), colorRes)

fun Fragment.statusBarColor(@ColorRes colorRes: Int) = statusBarColor(requireActivity(), colorRes)

/**
 * Only ORIENTATION_PORTRAIT counts; landscape and an undefined orientation both give false.
 */
fun isPortraitMode(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
