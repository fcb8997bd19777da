/*
 * Holds two WordLibrary lists, the second of which may be null.
 */
package com.lantevio.refactor.data.model.bean

import com.lantevio.refactor.data.model.request.WordLibrary

data class WordReviewData(
        val wordLibraryList: ArrayList<WordLibrary>,
        val wordErrorLibraryList: ArrayList<WordLibrary>?
)
