/*
 * Bundles the application reference, optional destination-country response and chosen vehicle for
 * the shipping-detail screen, made Parcelable by Parcelize so it can pass between Android screens.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import kotlinx.parcelize.Parcelize

/**
 * guestLicensingAuth and serviceCode have no defaults and must be supplied, possibly null;
 * screenName is the one var, left mutable after creation.
 */
@Parcelize
data class VehicleLicenseCertificateShippingDetailScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceId: String,
    val shippingDetailScreenExtra: VehicleLicenseCertificateCountryListResponse? = null,
    var screenName: String? = null,
    val certificateCode: String? = null,
    val serviceCode: VehicleCertificateCode?,
    val selectVehicleItem: SelectVehicleListItem? = null,
): Parcelable
