/*
 * Defines the transfer and export certificate sub-options, all tied to
 * TRANSFER_EXPORT_CERTIFICATE, each with a code plus title and description resources.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

enum class TransfertExportCertificateOption(
    val registrationSource: VehicleRegistrationSource,
    val code: String,
    val title: Int,
    val description: Int
     ) {
    TRANSFERT(
        registrationSource = VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE,
        "TRANSFER",
        R.string.vr_service_transfert_certificate_title,
        R.string.vr_transfer_opt_subtitle
    ),
    /**
     * It shares its title and description with TRANSFERT, so only the code "TRANSFER_VCC" tells
     * the two apart.
     */
    TRANSFER_VCC(
        registrationSource = VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE,
        "TRANSFER_VCC",
        R.string.vr_service_transfert_certificate_title,
        R.string.vr_transfer_opt_subtitle
    ),
    EXPORT(
        registrationSource = VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE,
        "EXPORT",
        R.string.vr_expor_certificate,
        R.string.vr_export_opt_subtitle
    )
}
