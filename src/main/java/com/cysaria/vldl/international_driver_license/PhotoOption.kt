/*
 * Three photo choices, each carrying the string resource ID of the label shown for it.
 */
package com.cysaria.vldl.international_driver_license

import androidx.annotation.StringRes

enum class PhotoOption(@get:StringRes val messageResId: Int) {
    EXISTING(com.cysaria.common.R.string.existing_picture_description),
    NEW(com.cysaria.common.R.string.new_picture_label),
    NONE(com.cysaria.common.R.string.use_picture_text)
}
