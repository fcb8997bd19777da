package com.lantevio.refactor.ui.message.contact

/**
 * Payload for a title row: a drawable resource id and the section heading text.
 */
class ContactAdapterTitleData(val res: Int, val title: String)
