/*
 * Shows the signed-in user's name and avatar, together with a QR code that encodes their account
 * string. initView sets up the toolbar and profile fields, then calls loadRr to draw the code into
 * the image view.
 */
package com.lantevio.refactor.ui.mine

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.setUrl
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel
import me.devilsen.czxing.code.BarcodeWriter
import me.devilsen.czxing.util.BarCodeUtil

class MyQRCodeActivity : YcBaseActivity<MineViewModel>() {

    override fun layoutId(): Int {
        return R.layout.msg_activity_my_qr_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.common_toolbar_title).title("我的二维码")
        findViewById<TextView>(R.id.my_qr_name).text = UserDataUtil.getUserName()
        findViewById<ImageView>(R.id.my_qr_avatar).setUrl(UserDataUtil.getUserAvatar())

        loadRr()
    }

    private fun loadRr() {
        // The account is encoded as a black code whose side is 200dp converted to pixels. For
        // example, this comes to 600 px on a screen of density 3. The bitmap is rebuilt each time
        // initView runs.
        val bitmap: Bitmap = BarcodeWriter().write(
            UserDataUtil.getUserAccount(),
            BarCodeUtil.dp2px(this, 200f), Color.BLACK
        )
        findViewById<ImageView>(R.id.iv_my_qr).setImageBitmap(bitmap)
    }

}
