/*
 * Wraps an optional fine filter selection as Parcelable so Android can pass it in a Bundle.
 */
package com.cysaria.services.fines.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinesFilterScreenExtra(
    val selectedFineFilter: SelectedFineFilter? = null
) : Parcelable
