/*
 * Copies the traffic number, username, mobile number and emirates ID from each emitted user
 * profile into the stepper state; a null profile or a null field stores an empty string.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class UserInfoFlowCollector(
    private val viewmodel: StepperOwnedPlateViewmodel,
) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        viewmodel.updateUiState {
            it.copy(
                trafficId = value?.trafficNumber.orEmpty(),
                userName = value?.username.orEmpty(),
                mobileNumber = value?.mobileNumber.orEmpty(),
                uiId = value?.emiratesId.orEmpty()

            )
        }
    }
}
