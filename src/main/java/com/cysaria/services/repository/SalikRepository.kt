/*
 * Wraps the Salik network service for toll balance, linking, recharge, fine, trip, dispute and tag
 * operations, and turns each call into a NetworkResult. Most methods return a cold Flow that makes
 * one safeApiCall and emits its single result, with flowOn(Dispatchers.IO) moving the call off the
 * collector's dispatcher. A few suspend functions instead return the result directly through
 * withContext(Dispatchers.IO). The plate lookup path runs only the selected lookups at the same
 * time and merges them into one CombinedApiResult, which can carry partial data alongside an
 * error. The repository also holds three mutable filter fields for trips and violations, so every
 * caller sharing one instance sees the same saved filters until they are cleared.
 */
package com.cysaria.services.repository

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.BalanceGuestAccountRequest
import com.cysaria.services.dao.salik.BalanceGuestResponse
import com.cysaria.services.dao.salik.BalanceGuestVehiclePlateRequest
import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.dao.salik.FetchFinesResponse
import com.cysaria.services.dao.salik.LinkByAccountNoRequest
import com.cysaria.services.dao.salik.LinkByPlateCodeRequest
import com.cysaria.services.dao.salik.LinkSalikResponse
import com.cysaria.services.dao.salik.PayFineCreateJourneyRequest
import com.cysaria.services.dao.salik.PayFineCreateJourneyResponse
import com.cysaria.services.dao.salik.RechargeAnotherSalikAccountRequest
import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeEPayStatusResponse
import com.cysaria.services.dao.salik.RechargeSalikByCardRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.dao.salik.RechargeSalikByEPayRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.SalikPlateLength
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.dao.salik.SendOtpResponse
import com.cysaria.services.dao.salik.VerifyOtpRequest
import com.cysaria.services.dao.salik.VerifyOtpResponse
import com.cysaria.services.dao.salik.activateTag.AddVehicleRequest
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.DeleteManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetListOfTFNResponse
import com.cysaria.services.dao.salik.activateTag.GetManageVehicleResponse
import com.cysaria.services.dao.salik.activateTag.GetTollManageVehicleRequest
import com.cysaria.services.dao.salik.activateTag.GetTollProfileResponse
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentResponse
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigRequest
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigResponse
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentResponse
import com.cysaria.services.dao.salik.activateTag.TagRegisterRequest
import com.cysaria.services.dao.salik.activateTag.TagRegisterResponse
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileRequest
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileResponse
import com.cysaria.services.dao.salik.activateTag.TollDeleteVehicleResponse
import com.cysaria.services.dao.salik.activateTag.ValidateInternationPlateRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTFNAndPlateDetailsResponse
import com.cysaria.services.dao.salik.activateTag.ValidateTagRequest
import com.cysaria.services.dao.salik.activateTag.ValidateTagResponse
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleRequest
import com.cysaria.services.dao.salik.activateTag.ValidateVehicleResponse
import com.cysaria.services.dao.salik.activateTag.VehiclePlateLengthResponse
import com.cysaria.services.dao.salik.activateTag.VehicleTypesResponseModel
import com.cysaria.services.dao.salik.fines.FetchPayableFineGuestRequest
import com.cysaria.services.dao.salik.fines.FineFilterRequest
import com.cysaria.services.dao.salik.fines.GetDrivingLicenseCountRequest
import com.cysaria.services.dao.salik.fines.GetFineNumberCountRequest
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import com.cysaria.services.dao.salik.fines.GetPlateFineCountRequest
import com.cysaria.services.dao.salik.fines.GetTrafficFineCount
import com.cysaria.services.dao.violation.CreateDisputeLoggedInRequest
import com.cysaria.services.dao.violation.CreateDisputeResponse
import com.cysaria.services.dao.violation.FetchViolationsRequest
import com.cysaria.services.dao.violation.FetchViolationsResponse
import com.cysaria.services.dao.violation.GetDisputeLookupResponse
import com.cysaria.services.dao.violation.GuestCreateDisputeRequest
import com.cysaria.services.dao.violation.PendingTripsRequest
import com.cysaria.services.dao.violation.PendingTripsResponse
import com.cysaria.services.dao.violation.SearchByDisputeNumberRequest
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import com.cysaria.services.dao.violation.TripStatementDownloadRequest
import com.cysaria.services.dao.violation.TripStatementDownloadResponse
import com.cysaria.services.dao.violation.ViolationSearchTripsRequest
import com.cysaria.services.dao.violation.ViolationTripsResponse
import com.cysaria.services.network.SalikService
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.components.VehicleLookUpTypes
import com.cysaria.services.salik.filter.TripsFiltersData
import com.cysaria.services.salik.trips.TripsHistoryTypesTabs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

// Salik lookups (countries, emirates, plate categories, codes and lengths) and
// guest balance queries, each emitted once from a flow running on the IO dispatcher.
class SalikRepository(val salikService:SalikService) : BaseApiResponse() {

    /**
     * Starts only the lookups named in apiCalls, each in its own async child of this scope so they
     * run at the same time, then waits for all of them. For example, {Country, Category} starts
     * two requests and leaves the emirate and plate code lists empty. The first failure in the
     * fixed order countries, emirates, plate codes, categories decides the returned error, and
     * whatever succeeded is still returned as partialData.
     */
    suspend fun combinedTollLookUpData(apiCalls: Set<PlateLookUpTypes>): CombinedApiResult<PlateLookUpResponseModel> = coroutineScope {
        try {

            // A lookup that was not requested stays a null Deferred, so its await below is skipped
            // and its list ends up empty in the model.
            val countriesDeferred = if (apiCalls.contains(PlateLookUpTypes.Country)) {
                async { safeApiCall { salikService.salikCountry() } }
            } else null
            val emiratesDeferred = if (apiCalls.contains(PlateLookUpTypes.Emirate)) {
                async { safeApiCall { salikService.salikEmirates() } }
            } else null
            val plateCodesDeferred = if (apiCalls.contains(PlateLookUpTypes.PlateCode)) {
                async { safeApiCall { salikService.salikPlateCode() } }
            } else null
            val categoriesDeferred = if (apiCalls.contains(PlateLookUpTypes.Category)) {
                async { safeApiCall { salikService.salikPlateCategoryCode() } }
            } else null
            // Await results
            val countries = countriesDeferred?.await()
            // Awaiting one after another does not make the requests run in sequence, because all
            // of them were already started above; the total wait is set by the slowest one.
            val emirates = emiratesDeferred?.await()
            val plateCodes = plateCodesDeferred?.await()
            val categories = categoriesDeferred?.await()

            // Collect possible error results
            val results = listOfNotNull(
                countries?.let { it to "getCountries" },
                emirates?.let { it to "getEmirates" },
                plateCodes?.let { it to "getPlateCodes" },
                categories?.let { it to "getCategories" }
            )

            // Local helper: a Success yields its data, while an Error or a skipped (null) lookup
            // yields null, which the model below replaces with an empty list.
            fun <T> extractList(result: NetworkResult<T>?): T? = (result as? NetworkResult.Success)?.data

            // Build response model with available data
            val responseModel = PlateLookUpResponseModel(
                countriesList = extractList(countries) ?: listOf(),
                emiratesList = extractList(emirates) ?: listOf(),
                plateCodesList = extractList(plateCodes) ?: listOf(),
                categoriesList = extractList(categories) ?: listOf()
            )

            // Check if any failed
            val failed = results.find { it.first is NetworkResult.Error<*> }

            // Only the first failing pair is reported, so if several lookups fail the later errors
            // are not carried into the result, while the partial model still holds the lists from
            // the lookups that succeeded.
            if (failed != null) {
                // The cast cannot fail here because find matched only elements whose first value
                // is a NetworkResult.Error.
                val errorEntity = (failed.first as NetworkResult.Error<*>).asErrorEntity()
                CombinedApiResult.Error(
                    errorEntity = errorEntity,
                    partialData = responseModel
                )
            } else {
                // Reached when no requested lookup produced a NetworkResult.Error, including the
                // case where apiCalls is empty and every list is empty.
                CombinedApiResult.Success(responseModel)
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled caller stops this scope instead of receiving
            // an Error result, which the generic Exception branch below would otherwise build.
            throw e
        } catch (e: Exception) {
            // Exceptions thrown inside the try become an Error with no partial data; a null
            // localizedMessage is replaced by an empty message.
            val errorEntity = ErrorEntity(errorMessage = e.localizedMessage ?: "")
            CombinedApiResult.Error(errorEntity = errorEntity, partialData = null)
        }
    }

    /**
     * Cold flow: nothing is requested until it is collected, and each new collection makes a fresh
     * request. flowOn moves the call to the IO dispatcher while the emitted value still reaches
     * the collector in its own context. The flow-returning methods below follow the same pattern.
     */
    fun getSalikCountries():Flow<NetworkResult<List<CodeDescriptionModel>>> = flow {
        emit(safeApiCall { salikService.salikCountry() })
    }.flowOn(Dispatchers.IO)
    /**
     * Makes the same service call as the Emirate branch of combinedTollLookUpData, but on its own
     * and without merging it with other lookups.
     */
    fun getEmirates():Flow<NetworkResult<List<SalikIdDescriptionModel>>> = flow {
        emit(safeApiCall { salikService.salikEmirates() })
    }.flowOn(Dispatchers.IO)
    /**
     * Category and plate code both emit List<SalikPlate>, so these two flows differ only in the
     * service call they make.
     */
    fun getPlateCategory():Flow<NetworkResult<List<SalikPlate>>> = flow {
        emit(safeApiCall { salikService.salikPlateCategoryCode() })
    }.flowOn(Dispatchers.IO)
    fun getPlateCode():Flow<NetworkResult<List<SalikPlate>>> = flow {
        emit(safeApiCall { salikService.salikPlateCode() })
    }.flowOn(Dispatchers.IO)
    /**
     * Emits the plate length list from salikPlateLength; getVehiclePlateLength further down uses a
     * different service call and a different element type.
     */
    fun getPlateLength():Flow<NetworkResult<List<SalikPlateLength>>> = flow {
        emit(safeApiCall { salikService.salikPlateLength() })
    }.flowOn(Dispatchers.IO)
    /**
     * Guest balance can be looked up by account ID or by vehicle plate; both emit the same
     * BalanceGuestResponse type, so the collector can handle either result the same way.
     */
    fun getGuestBalanceByAccountID(accountRequest: BalanceGuestAccountRequest):Flow<NetworkResult<BalanceGuestResponse>> = flow {
        emit(safeApiCall { salikService.salikGuestBalanceByAccountId(accountRequest) })
    }.flowOn(Dispatchers.IO)
    fun getGuestBalanceByVehiclePlate(vehiclePlateRequest: BalanceGuestVehiclePlateRequest):Flow<NetworkResult<BalanceGuestResponse>> = flow {
        emit(safeApiCall { salikService.salikGuestBalanceByVehiclePlate(vehiclePlateRequest) })
    }.flowOn(Dispatchers.IO)




    /**
     * Each collection sends one OTP request, so collecting this flow again sends another OTP.
     */
    fun sendLinkSalikOtp(sendOtpRequest: SendOtpRequest): Flow<NetworkResult<SendOtpResponse>> =
        flow {
            emit(
                safeApiCall {
                    salikService.linkSalikSendOtp(sendOtpRequest)
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Emits the VerifyOtpResponse from linkSalikVerifyOtp; this method does not itself check that
     * sendLinkSalikOtp ran first.
     */
    fun verifySalikOtp(verifyOtpRequest: VerifyOtpRequest): Flow<NetworkResult<VerifyOtpResponse>> =
        flow {
            emit(
                safeApiCall {
                    salikService.linkSalikVerifyOtp(verifyOtpRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Links by account number; linkSalikByPlateNumber below reaches the same LinkSalikResponse
     * type through a plate-based request.
     */
    fun linkSalikByAccountNo(linkByAccountNoRequest: LinkByAccountNoRequest): Flow<NetworkResult<LinkSalikResponse>> =
        flow {
            emit(
                safeApiCall {
                    salikService.linkSalikByAccountNumber(linkByAccountNoRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    fun linkSalikByPlateNumber(linkByPlateCodeRequest: LinkByPlateCodeRequest): Flow<NetworkResult<LinkSalikResponse>> =
        flow {
            emit(
                safeApiCall {
                    salikService.linkSalikByPlate(linkByPlateCodeRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Calls delinkSalikAccountCall on this repository rather than salikService directly; the flow
     * carries Unit, so a Success signals only that the call completed.
     */
    fun delinkSalikAccount(): Flow<NetworkResult<Unit>> =
        flow {
            emit(
                safeApiCall {
                    delinkSalikAccountCall()
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    /** Asks the service to send the Salik account and PIN that match the mobile number and plate by SMS. */
    suspend fun callRetrieveSalikPin(retrieveSalikPinRequest: com.cysaria.services.dao.salik.RetrieveSalikPinRequest): NetworkResult<Unit> =
        withContext(Dispatchers.IO) {
            // Unlike most methods here, this suspends and returns the single result directly
            // instead of through a Flow; withContext keeps the call on IO and resumes the caller
            // in its own context.
            safeApiCall { salikService.retrieveSalikPin(retrieveSalikPinRequest) }
        }

    /**
     * Card recharge emits RechargeSalikByCardResponse, while the e-pay variant below emits
     * RechargeSalikEPayResponse.
     */
    fun rechargeSalikByCard(rechargeSalikByCardRequest: RechargeSalikByCardRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> =
        flow {
            emit(
                safeApiCall {
                    salikService.rechargeSalikByCard(rechargeSalikByCardRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Forwards the request to salikService.rechargeSalikByEPay and emits its
     * RechargeSalikEPayResponse; collecting this flow again sends another recharge request.
     */
    fun rechargeSalikByEBay(rechargeSalikByEBayRequest: RechargeSalikByEPayRequest): Flow<NetworkResult<RechargeSalikEPayResponse>> =
        flow {
            emit(
                safeApiCall {
                    salikService.rechargeSalikByEPay(rechargeSalikByEBayRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )



    // Salik recharge flows: e-pay status checks, recharges by card or e-pay for another
    // plate or account, and recharges for guest users. Each flow runs its network call
    // on the IO dispatcher.

    fun rechargeEPayStatus(transactionId: String): Flow<NetworkResult<RechargeEPayStatusResponse>> {
        // Each collection queries the status of transactionId again, so repeated status checks
        // need the flow to be collected again or built again.
        return flow {
            val response = safeApiCall {
                salikService.rechargeEPayStatus(transactionId = transactionId)
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * In the recharges for another account, card calls emit RechargeSalikByCardResponse and e-pay
     * calls emit RechargeSalikEPayResponse. The plate variants take a
     * RechargeAnotherSalikPlateRequest, and the account variant takes a
     * RechargeAnotherSalikAccountRequest.
     */
    fun rechargeAnotherSalikByCardPlate(rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> {
        return flow {
            val response = safeApiCall {
                salikService.rechargeAnotherAccountByCardPlate(
                    rechargeAnotherSalikPlateRequest = rechargeAnotherSalikPlateRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * E-pay counterpart of the card plate recharge above, using the same request type.
     */
    fun rechargeAnotherSalikByEPayPlate(rechargeAnotherSalikEBayRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikEPayResponse>> {
        return flow {
            val response = safeApiCall {
                salikService.rechargeAnotherAccountByEPayPlate(
                    rechargeAnotherSalikPlateRequest = rechargeAnotherSalikEBayRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Only a card variant exists here for recharging another account by account number.
     */
    fun rechargeAnotherSalikByCardAccount(rechargeAnotherSalikAccountRequest: RechargeAnotherSalikAccountRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> {
        return flow {
            val response = safeApiCall {
                salikService.rechargeAnotherAccountByCardAccount(
                    rechargeAnotherSalikAccountRequest = rechargeAnotherSalikAccountRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Guest recharges reuse RechargeAnotherSalikPlateRequest but call the guest endpoints,
     * rechargeGuestByCardPlate here and rechargeGuestByEBayPlate below.
     */
    fun rechargeGusetByCardPlate(rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> {
        return flow {
            val response = safeApiCall {
                salikService.rechargeGuestByCardPlate(
                    rechargeAnotherSalikPlateRequest = rechargeAnotherSalikPlateRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The request is passed to the service under the parameter name rechargeSalikByEPayRequest,
     * and the flow emits the same RechargeSalikEPayResponse type as the other e-pay recharges.
     */
    fun rechargeGuestByEbayPlate(rechargeAnotherSalikEBayRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikEPayResponse>> {
        return flow {
            val response = safeApiCall {
                salikService.rechargeGuestByEBayPlate(
                    rechargeSalikByEPayRequest = rechargeAnotherSalikEBayRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }



    // Fine, fine source and plate category lookups, each emitted as a single
    // NetworkResult from a flow that runs its network call on the IO dispatcher.

    fun fetchFines(
        request: FetchFinesRequest
    ): Flow<NetworkResult<FetchFinesResponse>> = flow {
        // The call object is built with this repository and the request and then invoked at once,
        // so a new one is created on every collection.
        emit(safeApiCall { FetchFinesCall(this@SalikRepository, request)() })
    }.flowOn(Dispatchers.IO)

    /**
     * fineType is passed to FetchGuestFinesCall alongside the guest request rather than inside it.
     */
    fun fetchGuestFines(
        request: FetchPayableFineGuestRequest,
        fineType: String
    ): Flow<NetworkResult<FetchFinesResponse>> = flow {
        emit(safeApiCall { FetchGuestFinesCall(this@SalikRepository, request, fineType)() })
    }.flowOn(Dispatchers.IO)

    /**
     * The filtered fine search emits the same FetchFinesResponse type as fetchFines, so one result
     * handler can serve both.
     */
    fun fetchFinesByFilter(
        request: FineFilterRequest
    ): Flow<NetworkResult<FetchFinesResponse>> = flow {
        emit(safeApiCall { FetchFinesByFilterCall(this@SalikRepository, request)() })
    }.flowOn(Dispatchers.IO)

    /**
     * Goes straight to salikService.payFineCreateJourney without a helper call object, and each
     * collection sends a new journey request.
     */
    fun payFineCreateJourney(
        request: PayFineCreateJourneyRequest
    ): Flow<NetworkResult<PayFineCreateJourneyResponse>> = flow {
        emit(safeApiCall { salikService.payFineCreateJourney(request) })
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no input; the list of fine sources comes from a FetchFineSourcesCall built with this
     * repository.
     */
    fun fetchFineSources(): Flow<NetworkResult<List<GetFineSourcesResponse>>> = flow {
        emit(safeApiCall { FetchFineSourcesCall(this@SalikRepository)() })
    }.flowOn(Dispatchers.IO)

    /**
     * code is passed unchanged to GetCategoriesByEmiratesCall; the result type is the same
     * List<PlateCategoryResponse> used for plate codes below.
     */
    fun getCategoriesByEmirates(code: String): Flow<NetworkResult<List<PlateCategoryResponse>>> = flow {
        emit(safeApiCall { GetCategoriesByEmiratesCall(this@SalikRepository, code)() })
    }.flowOn(Dispatchers.IO)

    fun getPlateCodeByEmiratesAndCategory(
        stateCode: String?,
        categoryCode: String?
    ): Flow<NetworkResult<List<PlateCategoryResponse>>> = flow {
        // Null codes are sent as empty strings through orEmpty instead of being rejected, so the
        // request still runs when either code is missing.
        emit(safeApiCall { fetchPlateCodeByEmiratesAndCategory(stateCode.orEmpty(), categoryCode.orEmpty()) })
    }.flowOn(Dispatchers.IO)


    /**
     * Saved filters live on the repository, so they last as long as this instance does and are
     * shared by every holder of it; the methods below set and clear them.
     */
    internal var paidTripsFiltersData: TripsFiltersData? = null
    internal var pendingTripsFilterData: TripsFiltersData? = null
    internal var violationFilterData: TripsFiltersData? = null

    /**
     * The four count methods below each emit a GetFinesCountResponse, keyed by plate, driving
     * licence, fine number and traffic number in turn.
     */
    fun fetchFinePlateCount(request: GetPlateFineCountRequest): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { FetchFinePlateCountCall(this@SalikRepository, request)() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Uses the fetchFineDrivingLicenseCountResponse helper on this repository instead of a call
     * object.
     */
    fun fetchFineDrivingLicenseCount(request: GetDrivingLicenseCountRequest): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { fetchFineDrivingLicenseCountResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun fetchFineNumberCount(request: GetFineNumberCountRequest): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { fetchFineNumberCountResponse(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun fetchFineTrafficNoCount(request: GetTrafficFineCount): Flow<NetworkResult<GetFinesCountResponse>> {
        return flow {
            emit(safeApiCall { FetchFineTrafficNoCountCall(this@SalikRepository, request)() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The violation trip search calls salikService directly and emits a ViolationTripsResponse.
     */
    fun getViolationSearchTrips(request: ViolationSearchTripsRequest): Flow<NetworkResult<ViolationTripsResponse>> {
        return flow {
            emit(safeApiCall { salikService.getViolationSearchTrips(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Callers must pass a non-null request: `!!` throws a NullPointerException inside the
     * safeApiCall block, and the outcome then depends on how safeApiCall handles that exception.
     */
    suspend fun getPendingTrips(request: PendingTripsRequest?): NetworkResult<PendingTripsResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall { fetchPendingTrips(request!!) }
        }
    }

    // Only paid and pending trip filters are kept here; other tab types are ignored.
    internal fun saveFilterState(
        saveFilter: TripsFiltersData
    ) {
        // tripType decides which slot is overwritten, and a second save for the same tab replaces
        // the earlier filter.
        if (saveFilter.tripType == TripsHistoryTypesTabs.Trips) {
            paidTripsFiltersData = saveFilter
        } else if (saveFilter.tripType == TripsHistoryTypesTabs.PendingTrips) {
            pendingTripsFilterData = saveFilter
        }
    }

    /**
     * With the default false, only the pending filter is cleared; pass true to clear the paid
     * filter. This method never touches the violation filter.
     */
    fun deleteTripsFilter(
        isDeletePaidTrips: Boolean = false
    ) {
        if (isDeletePaidTrips)
            paidTripsFiltersData = null
        else
            pendingTripsFilterData = null
    }

    internal fun saveViolationFilterData(
        saveFilter: TripsFiltersData
    ) {
        // Violation filters have a single slot, so each save replaces the previous one whatever
        // its tripType is.
        violationFilterData = saveFilter
    }

    fun deleteViolationFilterData() {
        violationFilterData = null
    }



    /**
     * Delegates to downloadStatementCall and emits the TripStatementDownloadResponse as one
     * result.
     */
    fun downloadStatement(
        request: TripStatementDownloadRequest
    ): Flow<NetworkResult<TripStatementDownloadResponse>> {
        return flow {
            emit(safeApiCall { downloadStatementCall(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Violations come from a FetchViolationsCall built from this repository and the request, in
     * the same way as the fine fetches above.
     */
    fun fetchViolations(
        request: FetchViolationsRequest
    ): Flow<NetworkResult<FetchViolationsResponse>> {
        return flow {
            emit(safeApiCall { FetchViolationsCall(this@SalikRepository, request)() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Disputes can be looked up by number or created by a logged-in user or a guest; each is a
     * single direct service call.
     */
    fun searchByDisputeNumber(
        request: SearchByDisputeNumberRequest
    ): Flow<NetworkResult<SearchByDisputeNumberResponse>> {
        return flow {
            emit(safeApiCall { salikService.searchByDisputeNumber(request) })
        }.flowOn(Dispatchers.IO)
    }

    fun loggedInCreateDispute(
        request: CreateDisputeLoggedInRequest
    ): Flow<NetworkResult<CreateDisputeResponse>> {
        return flow {
            emit(safeApiCall { salikService.loggedInCreateDispute(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Guest disputes take a GuestCreateDisputeRequest but emit the same CreateDisputeResponse as
     * the logged-in path.
     */
    fun guestCreateDispute(
        request: GuestCreateDisputeRequest
    ): Flow<NetworkResult<CreateDisputeResponse>> {
        return flow {
            emit(safeApiCall { salikService.guestCreateDispute(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Dispute lookup data comes from a GetDisputeLookUpsCall built with this repository and needs
     * no request.
     */
    fun getDisputeLookUps(): Flow<NetworkResult<GetDisputeLookupResponse>> {
        return flow {
            emit(safeApiCall { GetDisputeLookUpsCall(this@SalikRepository)() })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits List<VehiclePlateLengthResponse> from salikService.getVehiclePlateLength, separate
     * from getPlateLength and its SalikPlateLength list.
     */
    fun getVehiclePlateLength(): Flow<NetworkResult<List<VehiclePlateLengthResponse>>> {
        return flow {
            emit(safeApiCall { salikService.getVehiclePlateLength() })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Switches to IO and hands the withContext scope to fetchCombinedVehicleLookUpDataCoroutine,
     * so any coroutines that helper starts in that scope must finish before this call returns.
     */
    suspend fun fetchCombinedVehicleLookUpData(apiCalls: Set<VehicleLookUpTypes>): CombinedApiResult<VehicleTypesResponseModel> {
        return withContext(Dispatchers.IO) {
            fetchCombinedVehicleLookUpDataCoroutine(apiCalls, this)
        }
    }

    /**
     * Runs combinedTollLookUpData on IO; its coroutineScope is nested inside this withContext, so
     * the async lookups inherit the IO dispatcher.
     */
    suspend fun fetchCombinedTollLookUpData(apiCalls: Set<PlateLookUpTypes>): CombinedApiResult<PlateLookUpResponseModel> {
        return withContext(Dispatchers.IO) {
            combinedTollLookUpData(apiCalls)
        }
    }

    /**
     * The attachment configuration comes through fetchTagAttachmentConfig on this repository and
     * is emitted as a single result.
     */
    fun getTagAttachmentConfig(request: TagAttachmentConfigRequest): Flow<NetworkResult<TagAttachmentConfigResponse>> {
        return flow {
            emit(safeApiCall {
                fetchTagAttachmentConfig(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes no input and emits the GetListOfTFNResponse from the fetchListTFN helper.
     */
    fun getListTFN(): Flow<NetworkResult<GetListOfTFNResponse>> {
        return flow {
            emit(safeApiCall {
                fetchListTFN()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun validateTagDetails(request: ValidateTagRequest): Flow<NetworkResult<ValidateTagResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.validateTagDetails(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * path is chosen by the caller and passed unchanged with the request to
     * commonVerifyPlateDetailsCall; validateInternationalPlate below emits the same response type
     * from its own service call.
     */
    fun commonVerifyPlateDetails(path: String, request: ValidateTFNAndPlateDetailsRequest): Flow<NetworkResult<ValidateTFNAndPlateDetailsResponse>> {
        return flow {
            emit(safeApiCall {
                commonVerifyPlateDetailsCall(path, request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun validateInternationalPlate(request: ValidateInternationPlateRequest): Flow<NetworkResult<ValidateTFNAndPlateDetailsResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.validateInternationalPlate(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The vehicle and profile checks each call the service directly and emit their own response
     * type.
     */
    fun verifyVehicleDetails(request: ValidateVehicleRequest): Flow<NetworkResult<ValidateVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.verifyVehicleDetails(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun verifyProfileDetails(request: TagValidateProfileRequest): Flow<NetworkResult<TagValidateProfileResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.verifyProfileDetails(request)
            })
        }.flowOn(Dispatchers.IO)
    }



    /**
     * registerTag and addTagActivationVehicle both emit TagRegisterResponse, the first from
     * salikService.registerTag and the second from addTagActivationVehicleCall.
     */
    fun registerTag(request: TagRegisterRequest): Flow<NetworkResult<TagRegisterResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.registerTag(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Uploads go to the service directly, while deletion below goes through
     * deleteAttachmentForTagCall.
     */
    fun uploadAttachmentForTag(request: TagAddAttachmentRequest): Flow<NetworkResult<TagAddAttachmentResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.uploadAttachmentForTag(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun deleteAttachmentForTag(request: TagDeleteAttachmentRequest): Flow<NetworkResult<TagDeleteAttachmentResponse>> {
        return flow {
            emit(safeApiCall {
                deleteAttachmentForTagCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Of the toll vehicle calls (listing, profile read and vehicle deletion), only deletion goes
     * through a helper, deleteTollVehicleCall.
     */
    fun getTollManageVehicles(request: GetTollManageVehicleRequest): Flow<NetworkResult<GetManageVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.getTollManageVehicles(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getTollProfile(): Flow<NetworkResult<GetTollProfileResponse>> {
        return flow {
            emit(safeApiCall {
                salikService.getTollProfile()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun deleteTollVehicle(request: DeleteManageVehicleRequest): Flow<NetworkResult<TollDeleteVehicleResponse>> {
        return flow {
            emit(safeApiCall {
                deleteTollVehicleCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Each collection sends one add-vehicle request through addTagActivationVehicleCall.
     */
    fun addTagActivationVehicle(request: AddVehicleRequest): Flow<NetworkResult<TagRegisterResponse>> {
        return flow {
            emit(safeApiCall {
                addTagActivationVehicleCall(request = request)
            })
        }.flowOn(Dispatchers.IO)
    }

}
