/*
 * Adds nothing to BaseViewModel; PkShareActivity uses it as its view model type.
 */
package com.lantevio.refactor.ui.share

import android.app.Application
import me.youcan.basis.base.viewmodel.BaseViewModel

class ShareViewModel(application: Application) :
    BaseViewModel(application) {
}
