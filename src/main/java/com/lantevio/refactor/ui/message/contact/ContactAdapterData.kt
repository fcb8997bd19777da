package com.lantevio.refactor.ui.message.contact

/**
 * Pairs a row type constant with its payload, whose class depends on type.
 */
class ContactAdapterData(val type: Int, val data: Any?)
