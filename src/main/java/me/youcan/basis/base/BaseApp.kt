package me.youcan.basis.base

import android.app.Application

/**
 * The Application the app's own Application class extends.
 */
open class BaseApp : Application()
