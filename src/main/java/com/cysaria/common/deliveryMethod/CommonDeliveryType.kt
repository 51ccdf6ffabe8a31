/*
 * Maps each of three delivery options to four fixed string labels, stored as constructor
 * properties.
 */
package com.cysaria.common.deliveryMethod

enum class CommonDeliveryType(val codeAPi: String, val code: String, val category: String, val codeType: String) {
    /**
     * This is the only entry whose codeAPi and code values differ.
     */
    PDS("PDS", "COURIER", "DELIVER_PLATES_ONLY", codeType = "aramex"),
    SERVICE_CENTER("SERVICE_CENTER", "SERVICE_CENTER", "DELIVER_AND_PICKUP_PLATES", codeType = "centers"),
    DIGITAL_CARD("DIGITAL_CARD", "DIGITAL_CARD", "CARD_ONLY",codeType = "kiosk")
}
