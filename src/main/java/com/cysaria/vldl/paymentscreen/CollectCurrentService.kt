package com.cysaria.vldl.paymentscreen

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

import kotlinx.coroutines.flow.Flow

/**
 * Collects the given flow and sets each emitted service (serviceType and role) on Delivery Manager
 */
suspend fun collectCurrentService(flow: Flow<Pair<LicenceServiceType, LicenceServiceRole>>) {
    // Suspends until the flow completes, and each emission replaces the previous service.
    flow.collect(CreatePaymentCurrentServiceCollector)
}
