/*
 * Carries the state of a vehicle license certificate application into the select-vehicle screen as
 * a Parcelable, so it can ride in an Android Intent or Bundle; Parcelize generates the writing and
 * reading code for every constructor property.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment
import kotlinx.parcelize.Parcelize

/**
 * Callers must pass guestLicensingAuth and serviceCode, even as null, since they lack defaults;
 * activePhase is "SELECT_VEHICLE" unless given, and only screenName can change after construction.
 */
@Parcelize
data class VehicleLicenseCertificateSelectVehicleScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceId:String,
    val selectVehicleItem: SelectVehicleListItem? =null,
    val selectSpecialVehicleItem: SelectSpecialVehicleCardItem? =null,
    var screenName: String? = null,
    val certificateCode: String? =null,
    val selectVehicleItemPayment: SelectVehicleListItemPayment? =null,
    val serviceCode: VehicleCertificateCode?,
    val activePhase: String? = "SELECT_VEHICLE",
    ):Parcelable
