/*
 * Suspends while collecting the flow, handing each value to InitUserTypeCollector.
 */
package com.cysaria.services.fines.guest

import kotlinx.coroutines.flow.Flow

suspend fun collectUserType(flow: Flow<Boolean>, vm: FinesGuestModeScreenVM){
    flow.collect(InitUserTypeCollector(vm))
}
