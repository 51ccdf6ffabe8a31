/*
 * Defines the import certificate sub-options, both tied to IMPORT_CERTIFICATE as their
 * registration source, each with a code that getOptionTitle matches to pick the title resource.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

enum class ImportCertificateOption(
    val registrationSource: VehicleRegistrationSource,
    val code: String,
    val title: Int
) {
    IMPORT_CERTIFICATE_DUBAI_CUSTOMER(
        registrationSource = VehicleRegistrationSource.IMPORT_CERTIFICATE,
        "VCC_DUBAI",
        R.string.dubai_customs_otp
    ),
        IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER(
        registrationSource = VehicleRegistrationSource.IMPORT_CERTIFICATE,
        "VCC_OTHER_EMIRATE",
        R.string.other_emirate_opt
    )
}
