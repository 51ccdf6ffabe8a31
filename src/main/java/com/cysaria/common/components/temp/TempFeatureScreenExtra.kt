/*
 * Parcelable screen argument holding an optional LicensingAuth; @Parcelize generates its parcel
 * read and write code.
 */
package com.cysaria.common.components.temp

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth

import kotlinx.parcelize.Parcelize

@Parcelize
data class TempFeatureScreenExtra(val guestLicensingAuth: LicensingAuth?) : Parcelable
