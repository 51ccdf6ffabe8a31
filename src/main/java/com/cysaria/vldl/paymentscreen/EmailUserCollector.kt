/*
 * Stores each emitted string as emailUser on the shared UserManager, replacing the previous value.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.manager.usermanager.UserManager

import kotlinx.coroutines.flow.FlowCollector

object EmailUserCollector: FlowCollector<String> {
    override suspend fun emit(value: String) {
        UserManager.instance.emailUser = value
    }
}
