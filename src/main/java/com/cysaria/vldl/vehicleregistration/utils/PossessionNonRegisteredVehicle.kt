/*
 * Lists the choices for a vehicle that is possessed but not registered, each holding only title
 * and subtitle string resources and no code.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

enum class PossessionNonRegisteredVehicle(val title: Int,val subtitle:Int) {
    IMPORT_OUTSIDE_UAE(
        title = R.string.vr_service_common_import_certificate_title,
        subtitle =  R.string.vr_service_import_outside_uae_subtitle
    ),
    TRANSFER_CERTIFICATE(
        title = R.string.vr_service_transfert_certificate_title,
        subtitle =  R.string.vr_service_transfert_certificate_subtitle
    )
}
