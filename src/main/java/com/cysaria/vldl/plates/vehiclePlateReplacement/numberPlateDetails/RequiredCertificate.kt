/*
 * Lists the certificate options with their label string resources and picks which ones are shown
 * disabled. No options are disabled without NOC details; otherwise only the last option is.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import com.cysaria.common.R
import com.cysaria.vldl.dao.plates.plateReplacement.NocDetails

enum class RequiredCertificate(val label: Int) {
    DUBAI_POLICE(R.string.delivery_method_emirate_default_value),
    NON_DUBAI_POLICE(com.cysaria.vldl.R.string.change_plate_service_certificate_description2);

    companion object {
        fun getRequiredCertificateList(): List<RequiredCertificate> = values().toList()
        fun getCertificateDisableItemListByNocDetails(nocDetails: NocDetails?) : List<RequiredCertificate> {
            val requiredCertificateList = getRequiredCertificateList()
            return when (nocDetails) {
                // With NOC details, NON_DUBAI_POLICE is disabled only because it is declared last,
                // so reordering the constants changes which option is disabled.
                null -> emptyList()
                else -> listOf(requiredCertificateList.last())//must be last item must display on disable state
            }
        }
    }
}
