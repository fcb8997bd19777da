/*
 * Empty view model that lets BadgeDetailsActivity satisfy its base class.
 */
package com.lantevio.refactor.ui.home.badge

import android.app.Application

import me.youcan.basis.base.viewmodel.BaseViewModel

class BadgeDetailsModel(val app: Application) : BaseViewModel(app)
