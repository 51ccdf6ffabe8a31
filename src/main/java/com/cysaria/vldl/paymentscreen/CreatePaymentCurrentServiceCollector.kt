/*
 * Forwards each emitted (service type, role) pair to DeliveryManager.setCurrentService, first as
 * type, second as role, keeping no state of its own.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.manager.DeliveryManager

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

object CreatePaymentCurrentServiceCollector: FlowCollector<Pair<LicenceServiceType,LicenceServiceRole>> {
    override suspend fun emit(value: Pair<LicenceServiceType, LicenceServiceRole>) {
        DeliveryManager.setCurrentService(value.first, value.second)
    }
}
