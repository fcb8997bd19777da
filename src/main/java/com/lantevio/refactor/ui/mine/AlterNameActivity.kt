/*
 * Lets the user change their name. Tapping the confirm button and pressing Enter both call
 * alterName. It rejects an empty field; otherwise it sends the user id and the typed text, with
 * newlines stripped, to MineViewModel. createObserver watches userNameResult. On success it stores
 * the returned token and user object and closes the screen; on failure it shows the server's error
 * text.
 */
package com.lantevio.refactor.ui.mine

import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.all.StaticMethod
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel
import me.youcan.basis.ext.parseState

class AlterNameActivity : YcBaseActivity<MineViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.common_toolbar_title).text = "输入姓名"
        findViewById<TextView>(R.id.alter_name_btn_sure).setOnClickListener {
            alterName()
        }
        // Enter sends both a down and an up event; only ACTION_DOWN submits and is consumed, so
        // one press sends one request, while the up event and every other key return false and
        // keep their normal handling.
        findViewById<EditText>(R.id.alter_name_et_name).setOnKeyListener { v, keyCode, event ->
            //监听键盘

            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                // Enter 键按下时提交
                if (event.action == KeyEvent.ACTION_DOWN) {
                    alterName();
                    return@setOnKeyListener true;
                }
            }
            return@setOnKeyListener false;
        }

    }

    private fun alterName() {
        if (findViewById<EditText>(R.id.alter_name_et_name).text.isEmpty()) {
            showMessage("请输入名称")
        } else {
            // Line breaks are removed from the sent text, e.g. "Li\nMing" is sent as "LiMing"; the
            // empty check above runs on the raw text.
            viewModel.alterName(UserDataUtil.getUserId(), findViewById<EditText>(R.id.alter_name_et_name).text.toString().replace("\n", ""))
        }
    }

    override fun createObserver() {
        viewModel.userNameResult.observe(this, Observer {
            // 将服务器请求的结果 数据，错误信息显示到具体的View
            parseState(it, {
                StaticMethod.showSuccessToast("设置姓名成功")
                // The response carries a token as well as the updated user, and both are saved
                // locally before the screen closes.
                MMKVUtil.setToken(it.token)
                UserDataUtil.setUser(it.obj)
                finish()
            }, {
                showMessage(it.errorMsg)
            })
        })

    }

    override fun layoutId(): Int {
        return R.layout.activity_alter_name

    }
}
