/*
 * Groups a basket reference with the chosen delivery type, date, address and contact; every field
 * is nullable.
 */
package com.cysaria.vldl.dao.aramex

data class SetDeliveryAramexRequest(
    var basketRefNo: String? = null,
    var selectedDeliveryType: String? = null,
    var selectedDeliveryDate: String? = null,
    var selectedAddress: SelectedAddress? = null,
    var selectedContactInfo: SelectedContactInfo? = null,
)
