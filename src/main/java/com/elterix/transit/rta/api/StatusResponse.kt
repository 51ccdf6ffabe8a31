package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean

/**
 * The backend's yes/no answer (order cancelled, order status reached); null when it sent none.
 */
data class StatusResponse(val status: Boolean?) : TransitBean
