/*
 * Parcelable holder for an optional button title and optional preselected start and end date
 * values.
 */
package com.cysaria.common.bottomsheet.dateRange

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateRangePickerScreenExtra(
    val buttonTitle: String? = null,
    val selectedStartDateMillis: Long? = null,
    val selectedEndDateMillis: Long? = null,
) : Parcelable
