/*
 * Bottom-sheet dialog with four share icons; each calls SendTool.shareActivity with its own code
 * for the given activity and then closes the dialog. Show and dismiss events are forwarded to
 * optional listener properties.
 */
package com.lantevio.refactor.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.SendTool

/**
 * 自定义底部对话框
 */
class BottomShareDialog(activity: Activity) :
    BottomSheetDialog(activity) {

    init {
        init(activity)
    }

    private fun init(activity: Activity) {
        setContentView(R.layout.share_bottom_option)
        // Clearing the default sheet container's background lets the inflated layout's own
        // background show.
        val bottomSheet = delegate.findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        delegate.findViewById<ImageView>(R.id.iv_share_qq)?.setOnClickListener {
            SendTool.shareActivity(activity, 1)
            dismiss()
        }
        delegate.findViewById<ImageView>(R.id.iv_share_wechat)?.setOnClickListener {
            SendTool.shareActivity(activity, 2)
            dismiss()
        }
        delegate.findViewById<ImageView>(R.id.iv_share_wechatmoments)?.setOnClickListener {
            SendTool.shareActivity(activity, 3)
            dismiss()
        }
        delegate.findViewById<ImageView>(R.id.iv_share_other)?.setOnClickListener {
            SendTool.shareActivity(activity, 0)
            dismiss()
        }

        // The lambdas read the listener properties only when the event fires, so callers can
        // assign them after construction; this is also why their null initializers, which run
        // after this init block, do no harm.
        setOnDismissListener {
            dismissListener?.invoke(it)
        }

        setOnShowListener {
            showListener?.invoke(it)
        }
    }

    public var showListener: ((dialog: DialogInterface) -> Unit)? = null

    public var dismissListener: ((dialog: DialogInterface) -> Unit)? = null
}
