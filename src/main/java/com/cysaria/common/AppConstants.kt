/*
 * Collects web links, display labels, input lengths and fixed strings used across the app. Most
 * are compile-time constants. The three map and portal URLs are getters that read
 * UserManager.instance.language on every access, falling back to "en" when it is null, so each
 * read reflects the current language. The e-scooter link is built from values supplied by the
 * caller.
 */
package com.cysaria.common

import com.cysaria.common.manager.usermanager.UserManager

object AppConstants {
    const val RTA_AE_PRODUCTION_LINK = "https://www.transit-agency.example"
    const val RTA_AE_STAGING_LINK = "https://portalstg.transit-agency.example"

    const val LABEL_MOFA_GOV_AE = "mofa.gov.ae"
    const val LABEL_RTA_AE = "transit-agency.example"
    const val LABEL_WWW_RTA_AE = "www.transit-agency.example"

    const val EMIRATES_ID_LENGTH = 15
    const val DRIVING_LICENSE_NUMBER_LENGTH = 10

    // Sample photo for previews and sample data: a plain grey 1x1 PNG
    const val TEST_IMAGE_BASE64 = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC"
    const val UAE_MOBILE_NUMBER_MAX_LENGTH = 10

    /**
     * Alias of the production link, so it changes whenever RTA_AE_PRODUCTION_LINK does.
     */
    const val LINK_GO_TO_WWW_RTA_AE = RTA_AE_PRODUCTION_LINK
    // Picture shown in the new licence's "what is this" sheet for the delivery rider option
    const val DELIVERY_RIDER_WHAT_IS_THIS_LINK = "$RTA_AE_PRODUCTION_LINK/content/images/delivery-rider.png"
    const val LINK_RTA_AE_VIOLATIONS_FINES_SEARCH_URL =
        "https://ums.transit-agency.example/violations/public-fines/fines-search/"
    const val DUBAI = "Dubai"
    const val BULLET = "•"

    /**
     * Recomputed on each read: with a null language the query ends in lang=en, and with "ar" it
     * ends in lang=ar.
     */
    val MADINATI_LINK
        get() = "https://www.transit-agency.example/wps/portal/agency/home/madinati?lang=${UserManager.instance.language ?: "en"}"

    /**
     * Same map page as KIOSKS_LOCATION_URL; only the layerName value differs.
     */
    val AUTHORIZED_HOSPITALS_LOCATION_URL
        get() = "https://www.transit-agency.example/eservices/gismap/Map.html?lang=${UserManager.instance.language ?: "en"}&layerName=Driving%20License%20Eye%20Test%20Agents"

    val KIOSKS_LOCATION_URL
        get() = "https://www.transit-agency.example/eservices/gismap/Map.html?lang=${UserManager.instance.language ?: "en"}&layerName=Smart%20Kiosk%20Machines"

    const val ICAO_DOCUMENT_URL = "https://dls.transit-agency.example/content/files/ICAO.pdf"

    const val UAE_DIALING_CODE = "971"

    /**
     * Inserts permitNo and dateOfBirth into the query exactly as given; the certificate type and
     * action parameters are fixed.
     */
    fun eScooterPermitsQrCodeLink(permitNo: String, dateOfBirth: String): String {
        return "https://traffic.transit-agency.example/trfesrv/public_resources/my-ecertificates.do?certificateType=1052&actionParam=findEscotterPermits&permitNo=$permitNo&dateOfBirth=$dateOfBirth"
    }
}
