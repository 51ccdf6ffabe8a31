/*
 * Defines the four sources a vehicle registration can start from, numbered 1 to 4. Each has a code
 * and designation that getOptionCode and getOptionTitle compare against, plus title and subtitle
 * resources.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

/**
 * The id gives each entry a fixed number that reordering the entries does not change, unlike
 * ordinal.
 */
enum class VehicleRegistrationSource(
    val id: Int,
    val code: String,
    val designation: String,
    val title: Int,
    val subtitle: Int,
) {
    SALES_PURCHASE_AGREMENTS(
        id = 1,
        code = "SPA",
        designation = "SELL_PURCHASE_AGREEMENT",
        title = R.string.vr_service_vr_sales_title,
        subtitle = R.string.vr_service_vr_sales_subtitle
    ),
    /**
     * Its specific codes come from the ImportCertificateOption entries, which point back here as
     * their registration source.
     */
    IMPORT_CERTIFICATE(
        id = 2,
        code = "",
        designation = "",
        title = R.string.vr_service_common_import_certificate_title,
        subtitle = R.string.vr_service_common_import_certificate_subtitle
    ),
    /**
     * Its specific codes come from the TransfertExportCertificateOption entries, which point back
     * here.
     */
    TRANSFER_EXPORT_CERTIFICATE(
        id = 3,
        code = "",
        designation = "",
        title = R.string.vr_service_common_export_certificate_title,
        subtitle = R.string.vr_service_common_export_certificate_subtitle
    ),
    POSSESSED_VEHICLE(
        id = 4,
        code = "POSSESSION",
        designation = "PROOF_OWNERSHIP",
        title = R.string.vr_service_vr_possessed_vh_title,
        subtitle = R.string.vr_service_vr_possessed_vh_subtitle
    )

}
