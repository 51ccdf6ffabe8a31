/*
 * Two answer choices, each tied to its display string resource.
 */
package com.cysaria.common.components.yesNo

import androidx.annotation.StringRes
import com.cysaria.common.R

enum class YesNoEnum(@StringRes val textResId: Int) {
    YES(R.string.common_yes),
    NO(R.string.common_no)
}
