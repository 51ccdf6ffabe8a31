/*
 * Replacement reasons LOST (id 0) and DAMAGED (id 1), each with a string resource title for
 * display.
 */
package com.cysaria.vldl.data.replace

import androidx.annotation.StringRes
import com.cysaria.vldl.R

enum class ReplaceDriverReasonEnum( @StringRes val title: Int,val id : Int) {
    LOST(title = R.string.replace_lost_license_driver_text,id =0), DAMAGED(title = R.string.replace_damaged_license_driver_text,id =1)
}
