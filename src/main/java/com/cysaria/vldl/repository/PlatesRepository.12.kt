package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ReplacementInitiatePaymentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ServiceCenterResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Routes each plate call by journey type: REPLACE_OR_LOST_PLATE goes to the V2 endpoints,
 * LOST_PLATE and any other type go to the first-version endpoints. getServiceCenter is the one
 * exception, emitting nothing for other types.
 */
class PlatesRepository @Inject constructor(
    private val plateMgtServiceApi: PlateMgtServiceApi,
) : BaseApiResponse() {
  fun getServiceCenter(
    applicationRefNo: String,
    journeyType: PlateManagementJourneyType
  ): Flow<NetworkResult<List<ServiceCenterResponse>>> {
    // emitAll forwards whatever safeApiFlow emits, and flowOn moves the upstream request onto the
    // IO dispatcher.
    return flow {
      emitAll(
        when (journeyType) {
          PlateManagementJourneyType.LOST_PLATE -> {
            safeApiFlow {
              plateMgtServiceApi.getReplacePlateServiceCenters(applicationRefNo)
            }
          }
          PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
            safeApiFlow {
              plateMgtServiceApi.getReplacePlateServiceCentersV2(applicationRefNo)
            }
          }
          else -> {
            // Any journey type other than the two plate journeys yields an empty flow: collectors
            // get no value at all, neither success nor error, so a caller waiting for a result
            // will just see completion.
            flowOf()
          }
        }
      )
    }.flowOn(Dispatchers.IO)


  }

  suspend fun fetchOrCreateJourneyReplacePlate(
    chassisNumber: String, forceCreate: Boolean = false,
    journeyType: PlateManagementJourneyType
  ): NetworkResult<CreateJourneyPlateReplacementResponse> = withContext(Dispatchers.IO) {
    safeApiCall {

      when (journeyType) {
        PlateManagementJourneyType.LOST_PLATE -> {
          plateMgtServiceApi.fetchOrCreateJourneyReplacePlate(chassisNumber, forceCreate)
        }
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
          plateMgtServiceApi.fetchOrCreateJourneyReplacePlateV2(chassisNumber, forceCreate)
        }
        else -> {
          // Unlike getServiceCenter, an unknown journey type here falls back to the LOST_PLATE
          // endpoint instead of producing nothing.
          plateMgtServiceApi.fetchOrCreateJourneyReplacePlate(chassisNumber, forceCreate)
        }
      }
    }
  }


  /**
   * The default journey type is REPLACE_OR_LOST_PLATE, so a caller that omits it cancels through
   * the V2 endpoint; pass LOST_PLATE explicitly to reach the first-version one.
   */
  suspend fun plateReplacementCancelJourney(
    journeyType: PlateManagementJourneyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE,
    applicationRefNo: String
  ): NetworkResult<Unit> = withContext(Dispatchers.IO) {
    safeApiCall {
      when (journeyType) {
        PlateManagementJourneyType.LOST_PLATE -> {
          plateMgtServiceApi.plateReplacementCancelJourney(applicationRefNo)
        }
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
          plateMgtServiceApi.plateReplacementCancelJourneyV2(applicationRefNo)
        }
        else -> {
          plateMgtServiceApi.plateReplacementCancelJourney(applicationRefNo)
        }
      }
    }
  }

  /**
   * Cold flow: the cancel request is sent on every collection, and not at all if the flow is never
   * collected. It emits exactly one NetworkResult.
   */
  fun cancelInvoiceChangePlate(applicationRefNo: String, journeyType: PlateManagementJourneyType) =
    flow {
      emit(safeApiCall {
        when (journeyType) {
          PlateManagementJourneyType.LOST_PLATE -> {
            plateMgtServiceApi.cancelInvoiceChangePlate(applicationRefNo)
          }
          PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
            plateMgtServiceApi.cancelInvoiceChangePlateV2(applicationRefNo)
          }
          else -> {
            plateMgtServiceApi.cancelInvoiceChangePlate(applicationRefNo)
          }
        }
      })

    }.flowOn(Dispatchers.IO)


  suspend fun getInitiatePayment(
    applicationRefNo: String, journeyType: PlateManagementJourneyType
  ): NetworkResult<ReplacementInitiatePaymentResponse> = withContext(Dispatchers.IO) {
    safeApiCall {
      when (journeyType) {
        PlateManagementJourneyType.LOST_PLATE -> {
          plateMgtServiceApi.getReplacePlateServiceInitiatePayment(applicationRefNo)
        }
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
          plateMgtServiceApi.getReplacePlateServiceInitiatePaymentV2(applicationRefNo)
        }
        else -> {
          plateMgtServiceApi.getReplacePlateServiceInitiatePayment(applicationRefNo)
        }
      }
    }


  }

  /**
   * This call has no journey-type branch; both journeys use the same process endpoint.
   */
  suspend fun plateReplacementProcess(request: ProcessApiRequest): NetworkResult<ProcessResponse> =
    withContext(Dispatchers.IO) {
      safeApiCall { plateMgtServiceApi.plateReplacementProcess(request) }
    }

  suspend fun plateReplacementSelectDelivery(
    request: PlateReplacementSelectDeliveryRequest, journeyType: PlateManagementJourneyType
  ): NetworkResult<PlateReplacementSelectDeliveryResponse> = withContext(Dispatchers.IO) {
    safeApiCall {
      when (journeyType) {
        PlateManagementJourneyType.LOST_PLATE -> {
          plateMgtServiceApi.plateReplacementSelectDelivery(request)
        }
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
          plateMgtServiceApi.plateReplacementSelectDeliveryV2(request)
        }
        else -> {
          plateMgtServiceApi.plateReplacementSelectDelivery(request)
        }
      }
    }
  }

  /**
   * Same single-emission cold flow as cancelInvoiceChangePlate; collecting twice sends the
   * courier-phase request twice.
   */
  fun moveCourierPhase(journeyType: PlateManagementJourneyType, request: LoadBasketRequest) =
    flow {
      emit(safeApiCall {
        when (journeyType) {
          PlateManagementJourneyType.LOST_PLATE -> {
            plateMgtServiceApi.moveCourierPhase(request)
          }
          PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
            plateMgtServiceApi.moveCourierPhaseV2(request)
          }
          else -> {
            plateMgtServiceApi.moveCourierPhase(request)
          }
        }
      })
    }.flowOn(Dispatchers.IO)

}
