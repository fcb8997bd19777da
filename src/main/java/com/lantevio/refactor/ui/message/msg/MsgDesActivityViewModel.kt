/*
 * The detail activity's view model, which adds nothing to its base.
 */
package com.lantevio.refactor.ui.message.msg

import android.app.Application
import me.youcan.basis.base.viewmodel.BaseViewModel

class MsgDesActivityViewModel(application: Application) : BaseViewModel(application) {
}
