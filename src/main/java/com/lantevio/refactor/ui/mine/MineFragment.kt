package com.lantevio.refactor.ui.mine

/**
 * Request code for camera permission; must differ from the image-selection code.
 */
const val RC_CAMERA_PERM = 1

const val CODE_SELECT_IMAGE = 2
