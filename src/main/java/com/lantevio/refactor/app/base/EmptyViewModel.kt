/*
 * A ViewModel with no state or behavior of its own, for screens that need only BaseViewModel.
 */
package com.lantevio.refactor.app.base

import android.app.Application

import me.youcan.basis.base.viewmodel.BaseViewModel

class EmptyViewModel(application: Application) : BaseViewModel(application)
