/*
 * Mirrors each login-status emission into the screen's UI state, suspending until the flow stops
 * emitting.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.Flow

internal suspend fun AddNewVehicleViewModel.collectUserType(userTypeFlow: Flow<Boolean>) {
    userTypeFlow.collect { status ->
        _uiState.value = uiState.value.build {
            isUserLoggedIn = status
            // True stores the LOGGED_IN enum name and false stores GUEST's name, as a string.
            userType = (if (status) UserType.LOGGED_IN else UserType.GUEST).name
        }
    }
}
