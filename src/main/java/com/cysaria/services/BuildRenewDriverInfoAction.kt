/*
 * Copies fines, blockers and the eye test from a renew driver info response into a ServiceState
 * builder; a null response or null violations sets these fields to null.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse

class BuildRenewDriverInfoAction(private val response: RenewDriverInfoResponse?) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.fines = response?.violations?.fines
        state.blockers = response?.violations?.blockers
        state.eyeTest = response?.customerEyeTest
    }
}
