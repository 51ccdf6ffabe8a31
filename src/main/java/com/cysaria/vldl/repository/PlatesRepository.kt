/*
 * Exposes the plate services to callers as NetworkResult values covering search, basket, wish
 * list, purchase, transfer, reservation, auction, renewal, plate change, replacement and third
 * plate. It calls PlatesService either directly or through helper functions in the same package.
 * Most methods build a cold flow that emits safeApiCall's result once, and flowOn moves that work
 * onto Dispatchers.IO. Seven methods are suspend functions instead: they switch context with
 * withContext and return the NetworkResult directly. The only state is the injected service, and
 * several calls pass this@PlatesRepository to helpers. Methods that take a
 * PlateManagementJourneyType hand it on unchanged with their other arguments.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.platesFeature.PlateCode
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.payment.ReplacementCreatePaymentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ReplacementInitiatePaymentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ServiceCenterResponse
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateResponse
import com.cysaria.vldl.dao.plates.thirdPlate.VehicleDataResponse
import com.cysaria.vldl.dao.vehicle.CreateResponse
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import com.cysaria.vldl.network.PlatesService
import com.cysaria.vldl.plates.models.auction.ActiveBasketAuctionResponse
import com.cysaria.vldl.plates.models.auction.InitiateAuctionResponse
import com.cysaria.vldl.plates.models.auction.LoadBasketAuctionResponse
import com.cysaria.vldl.plates.models.auction.OpenPublishAuctionsResponse
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import com.cysaria.vldl.plates.models.changePlate.MetalPlateResponse
import com.cysaria.vldl.plates.models.changePlate.ProcessRequest
import com.cysaria.vldl.plates.models.changePlate.VehicleResponse
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.OwnedReservedPlateResponse
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveRequest
import com.cysaria.vldl.plates.models.managePlate.CreateJourneyRenewReserveResponse
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveReq
import com.cysaria.vldl.plates.models.managePlate.LoadPlateInfoRenewReserveResponse
import com.cysaria.vldl.plates.models.purchasePlate.request.CancelInvoiceRequestDTO
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.AddToWishListResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadRequestPlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadWishLisResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.PlateNumberProductsResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.RemovePlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateParam
import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateResponse
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.CertificateRequest
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.CreateReservedJourneyRequest
import com.cysaria.vldl.plates.models.transferPlate.request.PlateInfoRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.ReflectDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateApplicationRequest
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateRejectedDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.CertificateResponse
import com.cysaria.vldl.plates.models.transferPlate.response.CreateReservedJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.GetDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.InitiatePlateRequest
import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.JourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyByReference
import com.cysaria.vldl.plates.models.transferPlate.response.LoadReservedActiveJourneyResponse
import com.cysaria.vldl.plates.models.transferPlate.response.PlateInfoResponse
import com.cysaria.vldl.plates.models.transferPlate.response.ReflectDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.RelationShipResponse
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse
import com.cysaria.vldl.plates.models.transferPlate.response.SpaDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateApplicationResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateRejectedDocumentResponse
import com.cysaria.vldl.plates.models.transferPlate.response.UserPlatesResponse
import com.cysaria.vldl.repository.checkList as checkListCall
import com.cysaria.vldl.repository.createConfirmPaymentJourneyRequest as createConfirmPaymentJourneyRequestCall
import com.cysaria.vldl.repository.createSendForPaymentRequest as createSendForPaymentRequestCall
import com.cysaria.vldl.repository.fetchOrCreateJourneyReplacePlate as fetchOrCreateJourneyReplacePlateCall
import com.cysaria.vldl.repository.getInitiatePayment as getInitiatePaymentCall
import com.cysaria.vldl.repository.initiatePlateRequest as initiatePlateRequestCall
import com.cysaria.vldl.repository.selectVehicleChangePlate as selectVehicleChangePlateCall
import com.cysaria.vldl.repository.checkoutBasket as checkoutBasketCall
import com.cysaria.vldl.repository.completePaymentTransfer as completePaymentTransferCall
import com.cysaria.vldl.repository.confirmPaymentReserved as reservedPaymentConfirmation
import com.cysaria.vldl.repository.createInvoice as createInvoiceCall
import com.cysaria.vldl.repository.createJourney as requestCreateJourney
import com.cysaria.vldl.repository.downloadRejectReason as rejectReasonDownload
import com.cysaria.vldl.repository.getActiveJourneys as activeJourneysCall
import com.cysaria.vldl.repository.getBuyerCorporateDetails as requestBuyerCorporateDetails
import com.cysaria.vldl.repository.getBuyerDetails as buyerDetailsCall
import com.cysaria.vldl.repository.loadActiveBasketAuction as activeBasketAuctionLoad
import com.cysaria.vldl.repository.loadActiveBaskets as loadActiveBasketsCall
import com.cysaria.vldl.repository.loadActiveJourney as activeJourneyCall
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.http.Path

// Flows that wrap plate search, category lookup, basket and wish list calls,
// each emitting the result of safeApiCall on the IO dispatcher.
/**
 * Exposes the plate wishlist, payment and plate request operations as flows
 * that run their network calls on the IO dispatcher. The safeApiCall helper
 * is inherited from BaseApiResponse.
 */
// Flow-based payment, basket, plate initiation and receipt download calls, each of which
// runs its network request on the IO dispatcher.
// Each flow emits the result of a single API call made on the IO dispatcher.
/**
 * Each method returns a cold flow, so nothing is sent until it is collected, and each new
 * collection repeats the request. Every flow emits exactly one NetworkResult.
 */
// Each flow emits the result of a single network call, run on the IO dispatcher.
/**
 * Flow-based calls that load and act on auctions and their payments.
 * Each call runs through safeApiCall on the IO dispatcher and emits its result once.
 */
/**
 * Plates repository: the renew-and-reserve plate flows wrap remote calls
 * in flows that run on the IO dispatcher.
 */
/**
 * Routes each plate replacement call by journey type through the per-journey helpers;
 * getServiceCenter emits nothing for the types it does not handle.
 */
// Every call goes through safeApiCall (from BaseApiResponse) and runs on the IO dispatcher.
class PlatesRepository(internal val service: PlatesService) : BaseApiResponse() {


    /**
     * The search filters travel as one SearchPlatesRequest object, handed unchanged to
     * fetchSearchPlates under a named argument, and the emitted value is a
     * PlateNumberProductsResponse wrapped in NetworkResult.
     */
    fun getSearchPlates(searchPlatesRequest: SearchPlatesRequest): Flow<NetworkResult<PlateNumberProductsResponse>> {
        return flow {
            // emit runs inside the flow builder, so safeApiCall starts only when a collector
            // subscribes. flowOn further down moves this upstream work onto Dispatchers.IO, not
            // the collector's own code.
            emit(safeApiCall {
                fetchSearchPlates(searchPlatesRequest = searchPlatesRequest)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits a list of PlateCode for the category string, which goes to fetchPlatesCodeByCategory
     * with no check here, so an empty or unknown category is sent as it is.
     */
    fun getPlatesCodeByCategory(category: String): Flow<NetworkResult<List<PlateCode>>> {
        return flow {
            emit(safeApiCall {
                fetchPlatesCodeByCategory(category = category)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The plate id is a plain String and is forwarded under the named argument plateNumberId, so
     * the helper's parameter order does not matter at this call.
     */
    fun addPlateToBasket(plateNumberId: String): Flow<NetworkResult<AddToBasketResponse>> {
        return flow {
            emit(safeApiCall {
                addPlateToBasketRequest(plateNumberId = plateNumberId)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * loadActiveBasketsCall is the same-package loadActiveBaskets imported under an alias. Without
     * the alias, a call by that name inside this class would resolve to this member, because
     * members win, and it would recurse.
     */
    fun loadActiveBaskets(): Flow<NetworkResult<LoadActiveBasketResponse>> {
        return flow {
            emit(safeApiCall {
                loadActiveBasketsCall()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike adding, removal calls the service directly instead of a helper, and its result type
     * RemovePlateResponse differs from AddToBasketResponse.
     */
    fun removePlateFromBasket(plateNumberId: String): Flow<NetworkResult<RemovePlateResponse>> {
        return flow {
            emit(safeApiCall {
                service.removeFromBasket(plateNumberId = plateNumberId)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Mirrors addPlateToBasket: the same String id passed as a named argument, and one emission,
     * here of AddToWishListResponse.
     */
    fun addToWishList(plateNumberId: String): Flow<NetworkResult<AddToWishListResponse>> {
        return flow {
            emit(safeApiCall {
                addToWishListRequest(plateNumberId = plateNumberId)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Loads the wish list with no paging or filter argument, and the result type is
     * LoadWishLisResponse as spelled in the model package.
     */
    fun loadWishList(): Flow<NetworkResult<LoadWishLisResponse>> {
        return flow {
            emit(safeApiCall {
                fetchWishList()
            })
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Emits NetworkResult<Unit>, so success carries no body and collectors can only tell outcomes
     * apart by the NetworkResult case.
     */
    fun removePlateFromWishList(plateNumberId: String): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall { service.removeFromWishList(plateNumberId) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The public name is initiatedPayment while the service method is initiatePayment, so search
     * for both when tracing this payment step. The plate id is passed positionally.
     */
    fun initiatedPayment(plateNumberId: String): Flow<NetworkResult<InitiatePaymentResponse>> {
        return flow {
            emit(safeApiCall { service.initiatePayment(plateNumberId) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * ConfirmPaymentPlateReq is also taken by completePaymentRequestPlate,
     * completePaymentTransfer, confirmPaymentReserved, completePaymentAuction and
     * confirmJourneyRenewReserved. These methods differ only in the call each one makes.
     */
    fun completePayment(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall { service.completePayment(confirmReq) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * SendForPaymentPlatePurchaseReq also feeds sendForPaymentRequestPlate,
     * sendForPaymentTransferService, sendForPaymentReserved, sendForPaymentAuction and
     * sendForPaymentRenewReserved, so a change to that class affects each of those calls.
     */
    fun sendForPayment(sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> {
        return flow {
            emit(safeApiCall { service.sendForPayment(sendReq) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes no arguments, so the service call receives nothing from this repository beyond the
     * call itself.
     */
    fun loadRequestedPlate() : Flow<NetworkResult<LoadRequestPlateResponse>> {
        return flow {
            emit(safeApiCall { service.loadRequestedPlate() })
        }.flowOn(Dispatchers.IO)
    }
    /**
     * The parameter is named plateNumberId, but its type is the RequestPlateParam object, which is
     * passed whole to service.requestPlate.
     */
    fun requestPlate(plateNumberId: RequestPlateParam): Flow<NetworkResult<RequestPlateResponse>> {
        return flow {
            emit(safeApiCall { service.requestPlate(plateNumberId) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Keyed by an application reference number string rather than a plate id, yet it returns the
     * same InitiatePaymentResponse type as initiatedPayment.
     */
    fun initiatePaymentRequestPlate(applicationReferenceNo: String): Flow<NetworkResult<InitiatePaymentResponse>> {
        return flow {
            emit(safeApiCall { service.initiatePaymentRequestPlate(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)
    }


    // ---- PURCHASE ----

    fun cancelPaymentRequestPlate(applicationReferenceNo: String): Flow<NetworkResult<Unit>> = flow {
        // From here most methods use expression bodies, and their behaviour matches the
        // block-bodied methods above: one flow, one emit of safeApiCall, then flowOn.
        emit(
            safeApiCall {
                service.cancelPaymentRequestPlate(
                    applicationReferenceNo = applicationReferenceNo
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Emits LoadActiveBasketResponse, the same type as loadActiveBaskets and checkoutBasket, but
     * selects the basket by its reference number.
     */
    fun loadBasketByReferenceNumber(basketRefNo: String): Flow<NetworkResult<LoadActiveBasketResponse>> = flow {
        emit(
            safeApiCall {
                service.loadBasketByReferenceNumber(
                    basketRefNo = basketRefNo
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Takes the same request type and emits the same response as sendForPayment, and only the
     * service method it calls differs.
     */
    fun sendForPaymentRequestPlate(request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { service.sendForPaymentRequestPlate(request = request) })
        }.flowOn(Dispatchers.IO)

    /**
     * Mirrors completePayment, but the confirm request reaches the service under the argument name
     * request.
     */
    fun completePaymentRequestPlate(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { service.completePaymentRequestPlate(request = confirmReq) })
        }.flowOn(Dispatchers.IO)

    // ---- TRANSFER ----

    fun initiatePlateRequest(plateNumberId: String): Flow<NetworkResult<InitiatePlateRequest>> = flow {
        // initiatePlateRequestCall is the aliased top-level initiatePlateRequest. Like the other
        // aliased imports, the alias keeps the call from binding to this member of the same name.
        emit(
            safeApiCall { initiatePlateRequestCall(plateNumberId) }
        )
    }.flowOn(Dispatchers.IO)

    // ---- RECEIPT ----

    fun downloadReceipt(applicationReferenceNo: String): Flow<NetworkResult<ReceiptResponse>> = flow {
        // The receipt is looked up by application reference number, and the ReceiptResponse is
        // emitted exactly as the service returns it.
        emit(
            safeApiCall {
                service.downloadReceipt(
                    applicationReferenceNo = applicationReferenceNo
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Has the same parameter and ReceiptResponse type as downloadReceipt, so switching between the
     * two changes only which service method is called.
     */
    fun downloadReceiptTransfer(applicationReferenceNo: String): Flow<NetworkResult<ReceiptResponse>> = flow {
        emit(
            safeApiCall { service.downloadReceiptTransfer(applicationReferenceNo) }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Takes no input and emits a List of TradeLicenseResponse produced by tradeLicenceSourcesCall.
     */
    fun getTradeLicenceSources(): Flow<NetworkResult<List<TradeLicenseResponse>>> =
        flow {
            emit(
                safeApiCall {
                    tradeLicenceSourcesCall()
                }
            )
        }.flowOn(Dispatchers.IO)

    //checkout Basket
    fun checkoutBasket(): Flow<NetworkResult<LoadActiveBasketResponse>> =
        flow {
            emit(
                safeApiCall {
                    // checkoutBasketCall is the aliased same-package checkoutBasket, and the
                    // emitted type matches loadActiveBaskets.
                    checkoutBasketCall()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * activeJourneyCall is the aliased loadActiveJourney. It emits one JourneyDetailsResponse for
     * a reference number, whereas getActiveJourneys emits a list of JourneyResponse.
     */
    fun loadActiveJourney(applicationReferenceNo: String): Flow<NetworkResult<JourneyDetailsResponse>> =
        flow {
            emit(
                safeApiCall {
                    activeJourneyCall(applicationReferenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Takes no arguments and emits whatever UserPlatesResponse userPlateCall produces.
     */
    fun getUserPlate(): Flow<NetworkResult<UserPlatesResponse>> =
        flow {
            emit(
                safeApiCall {
                    userPlateCall()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * activeJourneysCall is the aliased getActiveJourneys, renamed for the same reason as the
     * other aliased call imports.
     */
    fun getActiveJourneys(): Flow<NetworkResult<List<JourneyResponse>>> =
        flow {
            emit(
                safeApiCall {
                    activeJourneysCall()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * PlateInfoRequestDTO is passed positionally to fetchPlateInfo, and the emitted value is a
     * PlateInfoResponse.
     */
    fun loadPlateInfo(plateInfoReq: PlateInfoRequestDTO): Flow<NetworkResult<PlateInfoResponse>> =
        flow {
            emit(
                safeApiCall {
                    fetchPlateInfo(plateInfoReq)
                }
            )
        }.flowOn(Dispatchers.IO)



    /**
     * getBuyerDetails and getBuyerCorporateDetails take the same BuyerDetailsRequestDTO and emit
     * the same BuyerDetailsResponse. They differ only in the aliased helper each one calls.
     */
    fun getBuyerDetails(buyerDetailsRequestDTO: BuyerDetailsRequestDTO): Flow<NetworkResult<BuyerDetailsResponse>> =
        flow {
            emit(
                safeApiCall {
                    buyerDetailsCall(
                        buyerDetailsRequestDTO = buyerDetailsRequestDTO
                    )
                }
            )
        }.flowOn(Dispatchers.IO)


    /**
     * return@safeApiCall ends the lambda with the helper's value, which behaves the same as the
     * plain last-expression lambdas used elsewhere in this class.
     */
    fun getBuyerCorporateDetails(buyerDetailsRequestDTO: BuyerDetailsRequestDTO): Flow<NetworkResult<BuyerDetailsResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestBuyerCorporateDetails(buyerDetailsRequestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Individual and corporate buyer selection share SelectBuyerIndividualRequestDTO and
     * SelectBuyerIndividualResponse, and only the service method differs.
     */
    fun selectBuyerIndividual(selectBuyerIndividualRequestDTO: SelectBuyerIndividualRequestDTO): Flow<NetworkResult<SelectBuyerIndividualResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall service.selectBuyerIndividual(selectBuyerIndividualRequestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The parameter and result types are the Individual ones despite the corporate method name, so
     * changes to those classes affect both selection calls.
     */
    fun selectBuyerCorporate(selectBuyerIndividualRequestDTO: SelectBuyerIndividualRequestDTO): Flow<NetworkResult<SelectBuyerIndividualResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall service.selectBuyerCorporate(selectBuyerIndividualRequestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * spaDetailsCall receives only the reference number, and its SpaDetailsResponse is emitted
     * once.
     */
    fun getSpaDetails(applicationReferenceNo: String): Flow<NetworkResult<SpaDetailsResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall spaDetailsCall(applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Both arguments are plain Strings, authorizationCode first and applicationReferenceNo second,
     * so swapping them at a call site still compiles and goes unnoticed.
     */
    fun submitJourney(authorizationCode: String, applicationReferenceNo: String): Flow<NetworkResult<SubmitJourneyResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall service.submitJourney(authorizationCode, applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * requestCreateJourney is the aliased createJourney, and it emits CreateResponse from the
     * vehicle dao package rather than a transfer-specific type.
     */
    fun createJourney(requestDTO: CreateRequestDTO): Flow<NetworkResult<CreateResponse>> = flow {
        emit(
            safeApiCall {
                return@safeApiCall requestCreateJourney(requestDTO)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * createInvoice and initiatePaymentReserved both take a reference number and emit
     * InvoiceResponse, but each goes through a different helper.
     */
    fun createInvoice(applicationReferenceNo: String): Flow<NetworkResult<InvoiceResponse>> =
        flow {
            emit(safeApiCall { createInvoiceCall(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)

    fun initiatePaymentReserved(applicationReferenceNo: String): Flow<NetworkResult<InvoiceResponse>> =
        flow {
            // initiatePaymentReservedCall is not among the imports, so it resolves to a function
            // of that name visible from this class.
            emit(safeApiCall { initiatePaymentReservedCall(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)

    /**
     * The transfer service's send-for-payment step reuses the shared purchase request type and
     * emits SendForPaymentResponse.
     */
    fun sendForPaymentTransferService(sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { service.sendForPaymentTransferService(sendReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * completePaymentTransferCall is the aliased completePaymentTransfer, and it receives the
     * confirm request unchanged.
     */
    fun completePaymentTransfer(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { completePaymentTransferCall(confirmReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * Takes a CancelInvoiceRequestDTO object rather than a reference string, unlike
     * cancelPurchaseInvoice and cancelReservedInvoice.
     */
    fun cancelInvoice(request: CancelInvoiceRequestDTO): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { cancelInvoiceRequest(request) })
    }.flowOn(Dispatchers.IO)

    /**
     * Emits Unit. checkListCall is the aliased checkList, and the alias keeps the call from
     * binding to this member.
     */
    fun checkList(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
        flow {
            emit(
                safeApiCall {
                    checkListCall(applicationReferenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * As in submitJourney, authorizationCode is the first argument, followed here by the
     * ReflectDocumentRequest body.
     */
    fun reflectDocument(authorizationCode:String, reflectDocumentRequest: ReflectDocumentRequest): Flow<NetworkResult<ReflectDocumentResponse>> =
        flow {
            emit(safeApiCall { service.reflectDocument(authorizationCode, reflectDocumentRequest) })
        }.flowOn(Dispatchers.IO)

    /**
     * Both licencing values may be null here. orEmpty turns a null into an empty string before the
     * call, so the service method always receives non-null Strings.
     */
    fun downloadCertificate(
        request: CertificateRequest,
        licencingAuthType: String?,
        licencingAuthPayload: String?
    ): Flow<NetworkResult<CertificateResponse>> = flow {
        // The service takes the arguments in a different order from this method's parameters:
        // type, then payload, then the request body last.
        emit(safeApiCall { service.downloadCertificate(
            licencingAuthType.orEmpty(),
            licencingAuthPayload.orEmpty(),
            request
        ) })
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no arguments and emits the reserved-plate journeys as a
     * LoadReservedActiveJourneyResponse.
     */
    fun loadActiveReservedPlates(): Flow<NetworkResult<LoadReservedActiveJourneyResponse>> = flow {
        emit(safeApiCall { service.loadActiveReservedPlates() })
    }.flowOn(Dispatchers.IO)

    /**
     * Single-reference variant of loadActiveReservedPlates, with its own response type
     * LoadReservedActiveJourneyByReference.
     */
    fun loadReservedPlatesByReferenceNumber(applicationReferenceNo : String): Flow<NetworkResult<LoadReservedActiveJourneyByReference>> = flow {
        emit(safeApiCall { service.loadReservedPlatesByReferenceNumber(applicationReferenceNo) })
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no input and emits a list of RelationShipResponse straight from the service.
     */
    fun getRelationshipTypes(): Flow<NetworkResult<List<RelationShipResponse>>> = flow {
        emit(safeApiCall { service.getRelationshipTypes() })
    }.flowOn(Dispatchers.IO)

    /**
     * Sends the UpdateApplicationRequest whole and emits the UpdateApplicationResponse.
     */
    fun updateApplication(updateRequest: UpdateApplicationRequest): Flow<NetworkResult<UpdateApplicationResponse>> = flow {
        emit(safeApiCall { service.updateApplication(updateRequest) })
    }.flowOn(Dispatchers.IO)

    /**
     * Reserved journey creation takes CreateReservedJourneyRequest, a type separate from the
     * CreateRequestDTO that createJourney takes.
     */
    fun createReserveJourney(requestDTO: CreateReservedJourneyRequest): Flow<NetworkResult<CreateReservedJourneyResponse>> = flow {
        emit(safeApiCall { service.createReserveJourney(requestDTO) })
    }.flowOn(Dispatchers.IO)

    /**
     * Reserved-plate send-for-payment, again using the shared purchase request type.
     */
    fun sendForPaymentReserved(sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> = flow {
        emit(safeApiCall { service.sendForPaymentReserved(sendReq) })
    }.flowOn(Dispatchers.IO)

    /**
     * Takes only the basket reference string, which cancelReservedInvoiceRequest receives, while
     * confirmPaymentReserved takes a full confirm request.
     */
    fun cancelReservedInvoice(basketRefNo: String): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall {
                cancelReservedInvoiceRequest(basketRefNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * reservedPaymentConfirmation is the aliased confirmPaymentReserved, renamed so that this
     * member of the same name does not take precedence.
     */
    fun confirmPaymentReserved(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall {
                reservedPaymentConfirmation(confirmReq)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Cancels by basketReferenceNo through cancelReservedJourneyRequest, and the Unit result
     * carries no body.
     */
    fun cancelReservedJourney(basketReferenceNo: String): Flow<NetworkResult<Unit>> {
        return flow {
            emit(safeApiCall {
                cancelReservedJourneyRequest(basketReferenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * rejectReasonDownload is the aliased downloadRejectReason, and it emits a GetDocumentResponse
     * for the basket reference.
     */
    fun downloadRejectReason(basketRefNo: String): Flow<NetworkResult<GetDocumentResponse>> {
        return flow {
            emit(safeApiCall {
                rejectReasonDownload(basketRefNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Passes the whole UpdateRejectedDocumentRequest to updateRejectedDocumentCall and emits an
     * UpdateRejectedDocumentResponse.
     */
    fun updateRejectedDocument(request: UpdateRejectedDocumentRequest): Flow<NetworkResult<UpdateRejectedDocumentResponse>> {
        return flow {
            emit(safeApiCall {
                updateRejectedDocumentCall(request)
            })
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Cancels a purchase invoice by reference string, whereas cancelInvoice takes a DTO object.
     */
    fun cancelPurchaseInvoice(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { cancelPurchaseInvoiceRequest(applicationReferenceNo) })
        }.flowOn(Dispatchers.IO)

    /**
     * activeBasketAuctionLoad is the aliased loadActiveBasketAuction, and it takes no arguments.
     */
    fun loadActiveBasketAuction(): Flow<NetworkResult<ActiveBasketAuctionResponse>> =
        flow {
            emit(safeApiCall { activeBasketAuctionLoad() })
        }.flowOn(Dispatchers.IO)

    /**
     * Emits a list of OpenPublishAuctionsResponse with no input.
     */
    fun openPublishAuctions(): Flow<NetworkResult<List<OpenPublishAuctionsResponse>>> = flow {
        emit(safeApiCall { service.openPublishAuctions() })
    }.flowOn(Dispatchers.IO)

    /**
     * auctionRefNo is an Int, unlike the String references used by the other auction calls, so
     * callers holding a String must convert it first.
     */
    fun initiateAuction(auctionRefNo: Int): Flow<NetworkResult<InitiateAuctionResponse>> = flow {
        emit(safeApiCall { service.initiateAuction(auctionRefNo) })
    }.flowOn(Dispatchers.IO)

    /**
     * Loads the auction basket by its String reference and emits a LoadBasketAuctionResponse.
     */
    fun loadBasketAuction(basketRefNo: String): Flow<NetworkResult<LoadBasketAuctionResponse>> = flow {
        emit(safeApiCall { service.loadBasketAuction(basketRefNo) })
    }.flowOn(Dispatchers.IO)


    /**
     * Keyed by basket reference, it returns InitiatePaymentResponse, the same type the purchase
     * payment calls return.
     */
    fun initiatePaymentAuction(basketRefNo: String): Flow<NetworkResult<InitiatePaymentResponse>> =
        flow {
            emit(safeApiCall { service.initiatePaymentAuction(basketRefNo) })
        }.flowOn(Dispatchers.IO)


    /**
     * Auction send-for-payment shares the purchase request type with the other send-for-payment
     * calls.
     */
    fun sendForPaymentAuction(
        sendReq: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
    ): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { service.sendForPaymentAuction(sendReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * Auction confirmation takes the shared ConfirmPaymentPlateReq and emits Unit.
     */
    fun completePaymentAuction(confirmReq: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { service.completePaymentAuction(confirmReq) })
        }.flowOn(Dispatchers.IO)

    /**
     * Cancels the auction invoice by applicationRefNo, and only the NetworkResult case reports the
     * outcome.
     */
    fun cancelInvoiceAuction(applicationRefNo: String): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { service.cancelInvoiceAuction(applicationRefNo) })
    }.flowOn(Dispatchers.IO)
    
    /**
     * Renew-reserve journey creation, whose request and response types belong only to the
     * renew-reserve models.
     */
    fun createJourneyRenewReserved(request: CreateJourneyRenewReserveRequest):
            Flow<NetworkResult<CreateJourneyRenewReserveResponse>> =
        flow {
            emit(safeApiCall { service.createJourneyRenewReserved(request) })
        }.flowOn(Dispatchers.IO)

    /**
     * Returns InvoiceResponse, the same type as createInvoice and initiatePaymentReserved, for a
     * renew-reserve reference.
     */
    fun initiatePaymentRenewReserved(applicationRefNo:String):
            Flow<NetworkResult<InvoiceResponse>> =
        flow {
            emit(safeApiCall { service.initiatePaymentRenewReserved(applicationRefNo) })
        }.flowOn(Dispatchers.IO)


    /**
     * Renew-reserve send-for-payment with the shared purchase request type.
     */
    fun sendForPaymentRenewReserved(request: PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq): Flow<NetworkResult<SendForPaymentResponse>> =
        flow {
            emit(safeApiCall { service.sendForPaymentRenewReserved(request) })
        }.flowOn(Dispatchers.IO)


    /**
     * Renew-reserve confirmation with the shared ConfirmPaymentPlateReq, emitting Unit.
     */
    fun confirmJourneyRenewReserved(request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq):
            Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { service.confirmJourneyRenewReserved(request) })
        }.flowOn(Dispatchers.IO)

    /**
     * Cancels the renew-reserve invoice by reference string and emits Unit.
     */
    fun cancelInvoiceRenewReserved(applicationRefNo:String):
            Flow<NetworkResult<Unit>> =
        flow {
            emit(safeApiCall { service.cancelInvoiceRenewReserved(applicationRefNo) })
        }.flowOn(Dispatchers.IO)

    /**
     * The public name is loadInfoJourneyRenewReserve while the service method is
     * loadPlateInfoRenewReserve.
     */
    fun loadInfoJourneyRenewReserve(request: LoadPlateInfoRenewReserveReq): Flow<NetworkResult<LoadPlateInfoRenewReserveResponse>> =
        flow {
            emit(safeApiCall { service.loadPlateInfoRenewReserve(request) })
        }.flowOn(Dispatchers.IO)

    /**
     * Emits List<PlateNumber> from the common dao package rather than a response type from this
     * module.
     */
    fun getReservedPlate(): Flow<NetworkResult<List<PlateNumber>>> = flow {
        emit(safeApiCall { service.getReservedPlate() })
    }.flowOn(Dispatchers.IO)

     

    /**
     * Emits NetworkResult<Unit>, so collectors get no body through this method, only the success
     * or failure case.
     */
    fun getAwardedAuctions(): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { service.getAwardedAuctions() })
    }.flowOn(Dispatchers.IO)

    /**
     * isReplacePlate defaults to false, so callers that omit it pass false to the helper. The
     * helper receives the repository, the flag and the chassis number, in that order.
     */
    fun selectVehicleChangePlate(
        chassisNumber: String,
        isReplacePlate: Boolean = false
    ): Flow<NetworkResult<VehicleResponse>> = flow {
        emit(
            safeApiCall {
                // The labelled this is needed because inside the flow builder a bare this refers
                // to the FlowCollector, not the repository.
                selectVehicleChangePlateCall(this@PlatesRepository, isReplacePlate, chassisNumber)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Both arguments are passed positionally in declaration order, plateCategory first and
     * applicationRefNo second.
     */
    fun getOwnedPreservedPlateCategory(
        plateCategory: String,
        applicationRefNo: String,
    ): Flow<NetworkResult<List<OwnedReservedPlateResponse>>> {
        return flow {
            emit(
                safeApiCall {
                    service.getOwnedPreservedPlateCategory(
                        plateCategory,
                        applicationRefNo,
                    )
                },
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits CreateJourneyPlateReplacementResponse, the same type that
     * fetchOrCreateJourneyReplacePlate and loadActiveJourneyAddThirdPlate produce.
     */
    fun createChangePlateJourney(request: CreateJourneyChangePlateRequest): Flow<NetworkResult<CreateJourneyPlateReplacementResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.createChangePlateJourney(request)
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * plateCategory is passed as it is to service.getMetalPlateCategory, and a list of
     * MetalPlateResponse is emitted.
     */
    fun getMetalPlateCategory(
        @Path("plateCategory") plateCategory: String
    ): Flow<NetworkResult<List<MetalPlateResponse>>> = flow {
        emit(
            safeApiCall {
                service.getMetalPlateCategory(plateCategory)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Takes the changePlate ProcessRequest but emits ProcessResponse from the plateReplacement
     * package, the same response that plateReplacementProcess returns.
     */
    fun processChangePlate(request: ProcessRequest): Flow<NetworkResult<ProcessResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.processChangePlate(request)
                },
            )
        }.flowOn(Dispatchers.IO)
  /**
   * Because some journey types emit nothing, a collector calling first() would throw
   * NoSuchElementException. firstOrNull or collect handles that empty case.
   */
  fun getServiceCenter(
    applicationRefNo: String,
    journeyType: PlateManagementJourneyType
  ): Flow<NetworkResult<List<ServiceCenterResponse>>> {
    // emitServiceCenters emits one result for the three plate journeys and nothing for the others;
    // flowOn moves the upstream request onto the IO dispatcher.
    return flow {
      // The labelled this hands the repository to emitServiceCenters, which runs inside the flow
      // builder where the receiver is the FlowCollector.
      emitServiceCenters(journeyType, this@PlatesRepository, applicationRefNo)
    }.flowOn(Dispatchers.IO)


  }

  /**
   * As a suspend function rather than a flow, the request starts as soon as a coroutine calls it,
   * and the caller suspends until the NetworkResult returns. forceCreate defaults to false.
   */
  suspend fun fetchOrCreateJourneyReplacePlate(
    chassisNumber: String, forceCreate: Boolean = false,
    journeyType: PlateManagementJourneyType
  ): NetworkResult<CreateJourneyPlateReplacementResponse> = withContext(Dispatchers.IO) {
    // safeApiCall's result becomes withContext's value, and that value is what the function
    // returns.
    safeApiCall {
      // The arguments are reordered for the helper: journey type first, then forceCreate, then
      // chassis number.
      fetchOrCreateJourneyReplacePlateCall(journeyType, forceCreate, chassisNumber)
    }
  }


  /**
   * The default journey type is REPLACE_OR_LOST_PLATE, so a caller that omits it cancels through
   * the replacement endpoint.
   */
  suspend fun plateReplacementCancelJourney(
    journeyType: PlateManagementJourneyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE,
    applicationRefNo: String
  ): NetworkResult<Unit> = withContext(Dispatchers.IO) {
    // Because the defaulted journeyType comes first, a caller relying on the default must name
    // applicationRefNo, for example applicationRefNo = ref.
    safeApiCall {
      cancelPlateReplacementJourney(journeyType, applicationRefNo)
    }
  }

  /**
   * The return type is not declared, so it is inferred from safeApiCall's result for
   * cancelInvoiceChangePlateRequest. Changing that helper's return type changes this public
   * signature, and the parameters are passed on in reverse order.
   */
  fun cancelInvoiceChangePlate(applicationRefNo: String, journeyType: PlateManagementJourneyType) =
    flow {
      emit(safeApiCall {
        cancelInvoiceChangePlateRequest(journeyType, applicationRefNo)
      })

    }.flowOn(Dispatchers.IO)


  /**
   * Suspends and returns ReplacementInitiatePaymentResponse directly. The journey type reaches
   * getInitiatePaymentCall before the reference number.
   */
  suspend fun getInitiatePayment(
    applicationRefNo: String, journeyType: PlateManagementJourneyType
  ): NetworkResult<ReplacementInitiatePaymentResponse> = withContext(Dispatchers.IO) {
    safeApiCall {
      getInitiatePaymentCall(journeyType, applicationRefNo)
    }


  }

  /**
   * Takes no journey type: the ProcessApiRequest goes straight to service.plateReplacementProcess.
   */
  suspend fun plateReplacementProcess(request: ProcessApiRequest): NetworkResult<ProcessResponse> =
    withContext(Dispatchers.IO) {
      safeApiCall { service.plateReplacementProcess(request) }
    }

  /**
   * Unlike the other methods, this builds a PlateReplacementSelectDeliveryAction object for each
   * call and then invokes it.
   */
  suspend fun plateReplacementSelectDelivery(
    request: PlateReplacementSelectDeliveryRequest, journeyType: PlateManagementJourneyType
  ): NetworkResult<PlateReplacementSelectDeliveryResponse> = withContext(Dispatchers.IO) {
    safeApiCall {
      // The trailing () calls the object's invoke operator. The labelled this passes the
      // repository, because within withContext a bare this refers to its CoroutineScope.
      PlateReplacementSelectDeliveryAction(this@PlatesRepository, request, journeyType)()
    }
  }

  /**
   * As in cancelInvoiceChangePlate, the return type is inferred. The LoadBasketRequest is passed
   * through together with the journey type.
   */
  fun moveCourierPhase(journeyType: PlateManagementJourneyType, request: LoadBasketRequest) =
    flow {
      emit(safeApiCall {
        fetchMoveCourierPhase(journeyType, request)
      })
    }.flowOn(Dispatchers.IO)

// region PAYMENT

    fun createSendForPaymentRequest(
        journeyType: PlateManagementJourneyType,
        requestBody: PlateManagementServicePaymentRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<ReplacementCreatePaymentResponse>> {
        // Takes SendForPaymentRequest, not the SendForPaymentPlatePurchaseReq used by the earlier
        // send-for-payment methods.
        return flow {
            emit(
                safeApiCall {
                    // The helper takes the body first and the journey type second, the reverse of
                    // this method's parameter order.
                    createSendForPaymentRequestCall(requestBody, journeyType)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes ConfirmPaymentJourneyRequest, a different type from the ConfirmPaymentPlateReq taken
     * by the earlier confirm methods.
     */
    fun createConfirmPaymentJourneyRequest(
        journeyType: PlateManagementJourneyType,
        requestBody: PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> {
        return flow {
            emit(
                safeApiCall {
                    // The same reversed order applies here: request body first, then journey type.
                    createConfirmPaymentJourneyRequestCall(requestBody, journeyType)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

// endregion PAYMENT

// region PLATE REPLACEMENT

    suspend fun replacePlateUploadAttachment(request: PlateManagementAttachmentRequest): NetworkResult<PlateManagementAttachmentResponse> =
        withContext(Dispatchers.IO) {
            // Uploads the attachment as a suspend call and sends the request object as it is,
            // returning the NetworkResult directly.
            safeApiCall {
                service.replacePlateUploadAttachment(request)
            }
        }

    /**
     * Replacement variant of getOwnedPreservedPlateCategory: it takes only the category, with no
     * application reference, and returns the result directly instead of a flow.
     */
    suspend fun getOwnedPreservedReplacePlateCategory(
        plateCategory: String
    ): NetworkResult<List<OwnedReservedPlateResponse>> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                service.getOwnedPreservedReplacePlateCategory(plateCategory)
            }
        }

// endregion PLATE REPLACEMENT

// region ADD THIRD PLATE

    suspend fun loadVehicleAddThirdPlate(chassisNumber: String): Flow<NetworkResult<VehicleDataResponse>> {
        // Calling this needs a coroutine because it is marked suspend, yet the request itself runs
        // only when the returned flow is collected.
        return flow {
            emit(safeApiCall { service.loadVehicleAddThirdPlate(chassisNumber) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Has the same shape: the CreateJourneyThirdPlateRequest is sent only on collection, not when
     * this function returns.
     */
    suspend fun createJourneyAddThirdPlate(request: CreateJourneyThirdPlateRequest): Flow<NetworkResult<CreateJourneyThirdPlateResponse>> {
        return flow {
            emit(safeApiCall { service.createJourneyAddThirdPlate(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes no arguments and emits CreateJourneyPlateReplacementResponse, the type that
     * createChangePlateJourney and fetchOrCreateJourneyReplacePlate also produce.
     */
    suspend fun loadActiveJourneyAddThirdPlate(): Flow<NetworkResult<CreateJourneyPlateReplacementResponse>> {
        return flow {
            emit(safeApiCall { service.loadActiveJourneyAddThirdPlate() })
        }.flowOn(Dispatchers.IO)
    }

// endregion ADD THIRD PLATE
}
