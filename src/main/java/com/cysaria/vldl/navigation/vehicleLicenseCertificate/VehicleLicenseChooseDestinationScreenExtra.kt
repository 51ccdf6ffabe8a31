/*
 * Parcelable navigation argument holding a required applicationReferenceId and nullable
 * LicensingAuth and serviceCode. The vehicle, special-vehicle, payment, certificate code and
 * screen name fields default to null.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleLicenseChooseDestinationScreenExtra
/**
 * serviceCode follows defaulted parameters and has no default, so callers that skip any defaults
 * must pass it by name. screenName is the only var, so it can change after construction.
 */
constructor(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceId: String,
    val selectVehicleItem: SelectVehicleListItem? = null,
    val selectSpecialVehicleItem: SelectSpecialVehicleCardItem? = null,
    var screenName: String? = null,
    val certificateCode: String? = null,
    val selectVehicleItemPayment: SelectVehicleListItemPayment? = null,
    val serviceCode: VehicleCertificateCode?
) : Parcelable
