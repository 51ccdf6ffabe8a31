/*
 * Turns an option string from the registration flow into a backend code or a string resource title
 * by comparing it with the designation and code fields of this package's enums. Both functions
 * start from the sales purchase agreement value and replace it at the first matching branch, so
 * the result is never null.
 */
package com.cysaria.vldl.vehicleregistration.utils

import android.util.Log

fun getOptionCode(option: String): String {
    // The asterisks around the value show leading or trailing whitespace in the log, since any
    // such whitespace would stop every equality check below from matching.
    Log.d("option", "****" + option + "*****")
    // This is the fallback when nothing matches, so an unrecognised option gives "SPA", while
    // "PROOF_OWNERSHIP" gives "POSSESSION".
    var code = VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS.code
    if (option == VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS.designation) {
        code = VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS.code
    } else if (option == VehicleRegistrationSource.POSSESSED_VEHICLE.designation) {
        code = VehicleRegistrationSource.POSSESSED_VEHICLE.code
    } else if (option == VehicleRegistrationSource.IMPORT_CERTIFICATE.designation) {
        code = VehicleRegistrationSource.IMPORT_CERTIFICATE.code
    } else if (option == VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE.designation) {
        code = VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE.code

    }

    return code
}

fun getOptionTitle(option: String): Int {
    Log.d("option", "****" + option + "*****")
    // It accepts both registration source designations and sub-option codes; for example
    // "VCC_DUBAI" returns R.string.dubai_customs_otp, and an unmatched string returns the sales
    // title.
    var title = VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS.title
    if (option == VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS.designation) {
        title = VehicleRegistrationSource.SALES_PURCHASE_AGREMENTS.title
    } else if (option == VehicleRegistrationSource.POSSESSED_VEHICLE.designation) {
        title = VehicleRegistrationSource.POSSESSED_VEHICLE.title
    } else if (option == VehicleRegistrationSource.IMPORT_CERTIFICATE.designation) {
        title = VehicleRegistrationSource.IMPORT_CERTIFICATE.title
    } else if (option == VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE.designation) {
        title = VehicleRegistrationSource.TRANSFER_EXPORT_CERTIFICATE.title
    } else if (option == TransfertExportCertificateOption.TRANSFERT.code) {
        title = TransfertExportCertificateOption.TRANSFERT.title
    } else if (option == TransfertExportCertificateOption.EXPORT.code) {
        title = TransfertExportCertificateOption.EXPORT.title
    } else if (option == ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.code) {
        title = ImportCertificateOption.IMPORT_CERTIFICATE_DUBAI_CUSTOMER.title
    } else if (option == ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.code) {
        title = ImportCertificateOption.IMPORT_CERTIFICATE_OTHER_EMIRATE_CUSTOMER.title

    }

    return title
}
