/*
 * Bundles an application reference ID with optional licensing, vehicle and certificate values into
 * one Parcelable; every property type must be one Parcelize can write.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import kotlinx.parcelize.Parcelize

/**
 * applicationReferenceId is the only non-null property; certificateName and certificateCode
 * default to null, so callers may omit them.
 */
@Parcelize
data class VehicleLicenseCertificateDetailsScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val certificateName: String? = null,
    val applicationReferenceId: String,
    val selectVehicleItem: SelectVehicleListItem?,
    val certificateCode: String? = null,
    val serviceCode: VehicleCertificateCode?
) : Parcelable
