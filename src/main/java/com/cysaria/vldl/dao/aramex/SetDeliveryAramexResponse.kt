/*
 * Carries courier delivery responses, fee details and a status string; each defaults to null.
 */
package com.cysaria.vldl.dao.aramex

import com.cysaria.common.dao.courier.FeesDetails

data class SetDeliveryAramexResponse(
    var courierDeliveryResponses: List<CourierDeliveryResponse>? = null,
    var feesDetails: FeesDetails? = null,
    var status: String? = null
)
