/*
 * View model with no members of its own, built on BaseViewModel.
 */
package com.lantevio.refactor.ui.textbook

import android.app.Application
import me.youcan.basis.base.viewmodel.BaseViewModel

class SelectTextBookViewModel(application: Application) : BaseViewModel(application) {}
