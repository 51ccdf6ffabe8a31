/*
 * Wraps the repository's fetch-or-create journey call in a cold flow that reports loading and then
 * the outcome for one plate management journey.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlateServiceHelper @Inject constructor(private val repository: PlatesRepository) {

    /**
     * Each collection repeats the repository call: Loading(true) is emitted first, and once the
     * call returns, Loading(false) and then one Success or Error, so collectors should clear
     * progress before handling the outcome.
     */
    internal fun getActiveJourneyPlateReplacementFlow(
        chassisNumber: String, isForceCreate: Boolean = false, journeyType: PlateManagementJourneyType
    ): Flow<ResultState<CreateJourneyPlateReplacementResponse>> = flow {
        emit(ResultState.Loading(true))
        repository.fetchOrCreateJourneyReplacePlate(chassisNumber, isForceCreate, journeyType).also {
            emit(ResultState.Loading(false))
            if (it is NetworkResult.Success) {
                emit(ResultState.Success(it.dataModel))
            } else {
                emit(ResultState.Error(it.asErrorEntity()))
            }
        }
    }
}
