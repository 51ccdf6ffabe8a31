/*
 * Carries a driver's short customer details as a Parcelable so it can travel in an Android Bundle.
 */
package com.cysaria.vldl.dao.driverLicenseNew

import android.os.Parcelable
import com.cysaria.common.dao.user.CountryResponse
import kotlinx.parcelize.Parcelize

/**
 * Only nationality has no default, so every construction must supply a CountryResponse.
 */
@Parcelize
data class ShortDriverCustomerInfoModel(
    val fullName: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val emiratesId: String? = null,
    val emiratesIdExpiryDate: String? = null,
    val customerPhotoBase64: String? = null,
    val nationality: CountryResponse,
    val sponsor: String? = null,
    val profession: String? = null,
) : Parcelable
