/*
 * Suspends while feeding every emitted login flag into the view model's user type.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import kotlinx.coroutines.flow.Flow

internal suspend fun BookAppoitmentViewModel.collectUserStatus(flow: Flow<Boolean>) {
    flow.collect(UserStatusCollector(this@collectUserStatus))
}
