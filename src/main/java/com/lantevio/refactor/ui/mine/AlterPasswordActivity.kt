/*
 * Lets the user change their password. The back icon closes the screen, and the submit button runs
 * login. login checks the fields in order: old password present, new password present, new
 * password matches its confirmation, then StaticMethod.checkPwd accepts the new one. Only when all
 * pass does it call afterPasswordAndLogin with the account, id, old and new password. The observer
 * on userResult handles the reply: success clears the saved password and restarts at
 * WelcomeActivity in a fresh task, and failure shows the error message.
 */
package com.lantevio.refactor.ui.mine

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.all.StaticMethod
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel
import com.jalvavik.youcan.start.view.activity.WelcomeActivity
import me.youcan.basis.ext.parseState

class AlterPasswordActivity :YcBaseActivity<MineViewModel>(){
    /**
     * Assigned only in login's final branch, just before it is read there; reading it anywhere
     * else before a valid submit would throw UninitializedPropertyAccessException.
     */
    private lateinit var newPassword: String
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            finish()

        }
        findViewById<TextView>(R.id.alter_password_submit).setOnClickListener {
            login()

        }
    }
    private fun login() {
        // Branches are tried top to bottom and the first match wins, so each tap shows at most one
        // message; e.g. an empty old field plus mismatched new fields shows only "请填写旧密码".
        when {
            findViewById<EditText>(R.id.alter_password_old).text.isEmpty() -> {
                showMessage("请填写旧密码")
            }
            findViewById<EditText>(R.id.alter_password_new).text.isEmpty() -> {
                showMessage("请填新密码")
            }
            // Both sides are converted with toString so the typed contents are compared, not the
            // two Editable objects.
            findViewById<EditText>(R.id.alter_password_new).text.toString() != findViewById<EditText>(R.id.alter_password_new_again).text.toString() -> {
                showMessage("请确认新密码是否一致")

            }
            else -> {
                newPassword = findViewById<EditText>(R.id.alter_password_new).text.toString()
                if (!StaticMethod.checkPwd(newPassword)) {
                    StaticMethod.showErrorToast("密码为5-18位英文字母")
                }else{
                    viewModel.afterPasswordAndLogin( UserDataUtil.getUserAccount(), UserDataUtil.getUserId(), findViewById<EditText>(R.id.alter_password_old).text.toString(), newPassword)
                }
            }
        }
    }

    override fun createObserver() {
        viewModel.userResult.observe(this, Observer {
            // 将服务器请求的结果 数据，错误信息显示到具体的View
            parseState(it, {
                // The saved password is overwritten with an empty string before the app restarts.
                MMKVUtil.setPwd("")
                restartApp()
            }, {
                showMessage(it.errorMsg)
            })
        })
    }
    fun restartApp() {
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // flags are needed to remove the existing screens.
        val intent = Intent(this, WelcomeActivity::class.java)
        // 清空任务栈后重新进入欢迎页
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
    override fun layoutId(): Int {
      return R.layout.activity_alter_password
    }
}
