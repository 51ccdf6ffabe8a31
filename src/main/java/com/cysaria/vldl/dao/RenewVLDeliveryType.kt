/*
 * Lists delivery methods. Each entry bundles an API code, an internal code, a plate category, a
 * title string resource id and a provider type.
 */
package com.cysaria.vldl.dao

import com.cysaria.common.R

enum class RenewVLDeliveryType(val codeAPi:String, val code:String, val category: String,val title: Int, val codeType: String) {
    /**
     * Only PDS has a code, COURIER, that differs from its API code. Its title comes from the
     * common module's resources.
     */
    PDS(code = "COURIER", category = "DELIVER_PLATES_ONLY", codeAPi = "PDS", title = R.string.deliver_by_courier, codeType = "aramex"),
    SERVICE_CENTER(code = "SERVICE_CENTER", category = "DELIVER_AND_PICKUP_PLATES", codeAPi = "SERVICE_CENTER", title = com.cysaria.vldl.R.string.revew_vl_delivery_card_plate_type, codeType = "centers"),
    DIGITAL_CARD(code = "DIGITAL_CARD", category = "CARD_ONLY", codeAPi = "DIGITAL_CARD", title = com.cysaria.vldl.R.string.revew_vl_delivery_card_type, codeType = "kiosk");
}
