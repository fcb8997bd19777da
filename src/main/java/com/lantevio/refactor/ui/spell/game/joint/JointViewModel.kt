/*
 * Empty BaseViewModel subclass serving as JointFragment's view model type.
 */
package com.lantevio.refactor.ui.spell.game.joint

import android.app.Application
import me.youcan.basis.base.viewmodel.BaseViewModel

class JointViewModel(application: Application): BaseViewModel(application)
