/*
 * View model for the word-challenge screen; it adds nothing to BaseViewModel.
 */
package com.lantevio.refactor.ui.word

import android.app.Application
import me.youcan.basis.base.viewmodel.BaseViewModel

class WordChallengeViewModel(application: Application) : BaseViewModel(application)
