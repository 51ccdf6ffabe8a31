/*
 * Maps each login flag to a user type name and stores it on the view model: true gives LOGGED_IN,
 * false gives GUEST.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.FlowCollector

internal class UserStatusCollector(private val viewModel: BookAppoitmentViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.userType = if (value) UserType.LOGGED_IN.name else UserType.GUEST.name
    }
}
