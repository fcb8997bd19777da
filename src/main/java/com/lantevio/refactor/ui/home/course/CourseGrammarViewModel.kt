/*
 * Holds no state of its own for the grammar course page.
 */
package com.lantevio.refactor.ui.home.course

import android.app.Application
import me.youcan.basis.base.viewmodel.BaseViewModel

class CourseGrammarViewModel(application: Application) : BaseViewModel(application) {

}
