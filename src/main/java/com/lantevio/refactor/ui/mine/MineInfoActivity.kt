/*
 * Shows the signed-in user's name, address, school and phone from UserDataUtil, and lets the user
 * rename themselves through MineViewModel.alterName. The confirm button is shown only while the
 * name field holds text. Tapping it or pressing Enter runs alterName, which hides the button and
 * sends the request. The reply arrives on userNameResult, observed in createObserver, which hides
 * the keyboard and, on success, stores the new token and user and refills the field. Another row
 * opens AlterPasswordActivity.
 */
package com.lantevio.refactor.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.all.StaticMethod
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.hideSoftKeyboard
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel
import me.youcan.basis.ext.parseState

class MineInfoActivity : YcBaseActivity<MineViewModel>() {

    override fun layoutId(): Int {
        return R.layout.activity_mine_info
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The name is filled in before the TextWatcher is attached further down, so this first
        // setText does not change the confirm button's visibility.
        findViewById<EditText>(R.id.mine_info_alter_password_name_et).setText(UserDataUtil.getUserName())
        // With no stored user, the address shows an empty string.
        findViewById<TextView>(R.id.mine_info_address).text = UserDataUtil.getUser()?.address ?: ""
        findViewById<TextView>(R.id.mine_info_school_name).text = UserDataUtil.getUser()?.school?.schoolName
        findViewById<TextView>(R.id.mine_info_phone).text = UserDataUtil.getUserAccount()


        findViewById<ImageView>(R.id.mine_info_toolbar_back).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.mine_info_name_container).setOnClickListener {
        }
        findViewById<TextView>(R.id.mine_info_toolbar_confirm).setOnClickListener {
            alterName()
        }
        findViewById<FrameLayout>(R.id.mine_info_alter_password_container).setOnClickListener {
            startActivity(Intent(this, AlterPasswordActivity::class.java))
        }
        // Keeps the confirm button tied to the field's content: clearing every character hides it,
        // and typing one character shows it again.
        findViewById<EditText>(R.id.mine_info_alter_password_name_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                var s = editable
                if (null != s) {
                    findViewById<TextView>(R.id.mine_info_toolbar_confirm).visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
        findViewById<EditText>(R.id.mine_info_alter_password_name_et).setOnKeyListener { _, keyCode, event -> // 躲过屏幕键盘上回车键换行的功能 立刻走修改接口
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                if (KeyEvent.ACTION_DOWN == event.action) {
                    alterName()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    /**
     * 监听网络请求回来之后的回调
     */
    override fun createObserver() {
        viewModel.apply {
            userNameResult.observe(this@MineInfoActivity, Observer {
                // Hiding the keyboard and clearing focus happen before parseState, so they run on
                // success and on error alike.
                hideSoftKeyboard(this@MineInfoActivity)
                findViewById<EditText>(R.id.mine_info_alter_password_name_et).clearFocus()
                parseState(this@MineInfoActivity, it, {
                    // The login after the rename comes back with its own status: a refused one is
                    // shown as the failure it is, and the stored token and user stay.
                    if (!it.isSucces) {
                        showMessage(this@MineInfoActivity, it.msg)
                        return@parseState
                    }
                    //请求成功 保存数据
                    StaticMethod.showSuccessToast("修改成功")
                    MMKVUtil.setToken(it.token)
                    UserDataUtil.setUser(it.obj)
                    // This setText fires the watcher, which shows the button again because the
                    // name is not empty. The next line must therefore run after it to hide the
                    // button.
                    findViewById<EditText>(R.id.mine_info_alter_password_name_et).setText(it.obj.studentName)
                    findViewById<TextView>(R.id.mine_info_toolbar_confirm).visibility = View.GONE

                }, {
                    // On error, the confirm button stays hidden from alterName until the user
                    // edits the field again.
                    showMessage(this@MineInfoActivity, it.errorMsg)
                })

            })
        }
    }

    private fun alterName() {
        // An empty name never reaches the view model; only a message is shown.
        if (findViewById<EditText>(R.id.mine_info_alter_password_name_et).text.isEmpty()) {
            showMessage(this, "请输入名称")
            return
        }
        //先隐藏掉保存按钮
        findViewById<TextView>(R.id.mine_info_toolbar_confirm).visibility = View.GONE

        // Line breaks are stripped before sending, so a field holding "Ann\nLee" is sent as
        // "AnnLee", together with the stored user id.
        viewModel.alterName(UserDataUtil.getUserId(), findViewById<EditText>(R.id.mine_info_alter_password_name_et).text.toString().replace("\n", ""))
    }


}
