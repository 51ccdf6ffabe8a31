/*
 * Drives a screen where the buyer or seller in a plate transfer reviews an agreement document and
 * signs it through UAE PASS. setController stores the nav controller, starts showing the profile
 * name, records the application reference and user type, then requests the active journey and the
 * agreement details. Signing runs as a chain of callbacks: a sign click may first run the
 * checklist (buyers only), then builds a UaeHandler and asks for an access code. The access-code
 * callback writes the Base64 agreement to a cache file and hands it to the handler, and a
 * successful signing is reported back to the repository. Every step reads and replaces the same
 * immutable SignDocumentStates held in _uiState.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.findActivity
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSignatureStatusRoute
import com.cysaria.vldl.plates.constants.transferServiceConstants.SingingSteps
import com.cysaria.vldl.plates.models.BuyerSellerDetails
import com.cysaria.vldl.plates.models.transferPlate.request.ReflectDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.Nationality
import com.cysaria.vldl.plates.models.transferPlate.response.PlateInfo
import com.cysaria.vldl.plates.models.transferPlate.response.SummaryInfo
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.extractDocumentId
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * buildConfig is not kept as a field; only its UAE PASS values are read from it when the view
 * model is built.
 */
class SignDocumentViewmodel @Inject constructor(
    private val platesRepository: PlatesRepository,
    buildConfig: ModulesBuildConfig,
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SignDocumentStates())
    /**
     * Read-only view of the screen state; all writes go through updateUiState or
     * updateSharedState.
     */
    val uiState: StateFlow<SignDocumentStates> get() = _uiState

    /**
     * These four values are read once at construction and passed into every UaeHandler this view
     * model creates.
     */
    private val clientId = buildConfig.uaePassClientId
    private val clientSecret = buildConfig.uaePassClientSecret
    private val redirectUrl = buildConfig.uaePassRedirectUrl
    private val environment = buildConfig.uaePassEnvironment
    /**
     * Set only by the access-code callback and read by handleSuccessfulSigning; while it is null
     * or empty, a successful signing is not reported to the repository.
     */
    private var authorizationCode: String? = null

    /**
     * Replaced on each getAccessCode call and set to null once a signing result arrives.
     */
    private var uaeHandler: UaeHandler? = null
    /**
     * Must be set by setController before the "OnDoneAction" key is handled, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * The state update must come before the two loads: checkList and mapToPlatesInfo read
     * applicationRefNumber from the state, not from the basket argument. Each call also starts
     * another profile collector through getUserName.
     */
    fun setController(
        controller: NavController,
        basket: String,
        userType: String,
    ) {
        Log.d("Tag", "SignDocumentViewmodel: ")
        navController = controller
        getUserName()
        updateUiState {
            it.copy(
                applicationRefNumber = basket,
                userType = userType,
            )
        }
        loadActiveJourney(basket)
        getSpaDetails(basket)
    }

    private fun getUserName() {
        val userProfile = rtaDataStore.userProfile
        viewModelScope.launch {
            // This keeps collecting for the life of the view model, so profile changes update the
            // shown name. If the profile is null, the name parts are left empty.
            userProfile.collect { userProfile ->
                updateUiState {
                    it.copy(
                        userName = userProfile?.firstName.orEmpty() + "  " + userProfile?.lastName.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Dispatches on fixed key strings; a key that matches no branch changes nothing.
     */
    fun onClick(key: String, context: Context) {
        when (key) {
            "OnCancelSigning" -> {
                updateUiState {
                    it.copy(showSignDialog = false)
                }
            }

            "OnSigneDocumentClicked" -> {
                // Loading is turned on here. It is turned off when UAE PASS sign-in opens, or by an
                // error response.
                updateUiState {
                    it.copy(isLoading = true, showSignDialog = false)
                }
                // Only the exact string "Buyer" takes the buyer path, and every other user type
                // signs as seller with isBuyer false. A buyer runs the checklist first unless
                // loadActiveJourney has cleared isCheckable.
                if (uiState.value.userType == "Buyer") {
                        if (uiState.value.isCheckable) {
                        checkList(context, true)
                    } else {
                        getAccessCode(context, true)
                    }
                } else {
                    getAccessCode(context)
                }

            }

            "OnConfirmBuyerClicked" -> {
                updateUiState {
                    it.copy(
                        stepperState = SingingSteps.CONFIRM_SIGNING
                    )
                }
            }

            "OnDismissTermsAndConditions" -> {
                updateUiState {
                    it.copy(showTermsAndConditionsBottomSheet = false)
                }
            }

            "OnClickTermsAndConditionsText" -> {
                updateUiState {
                    it.copy(showTermsAndConditionsBottomSheet = true)
                }
            }

            "OnProceedSigning" -> {
                updateUiState {
                    it.copy(showSignDialog = true)
                }
            }

            "OnAcceptTermsAndConditions" -> {
                updateUiState {
                    it.copy(
                        isTermsAndConditionsChecked = true,
                        showTermsAndConditionsBottomSheet = false
                    )
                }
            }

            "OnCheckTermsAndConditions" -> {
                // Flips the current value, so two taps return it to where it started.
                updateUiState {
                    it.copy(
                        isTermsAndConditionsChecked = !it.isTermsAndConditionsChecked
                    )
                }
            }

            "OnDoneAction" ->{
                // Navigation reads applicationRefNumber from the state, which setController filled
                // in.
                PlateTransferSignatureStatusRoute.navigateTo(navController, uiState.value.applicationRefNumber)
                updateUiState {
                    it.copy(showSignDialog = false)
                }
            }
        }
    }

    /**
     * Its only effect on success is to clear isCheckable when the journey is already in the
     * "BUYER_PURCHASE_AGREEMENT" phase; any other phase leaves the flag as it was.
     */
    private fun loadActiveJourney(applicationRefNo: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { error -> handleErrorResponse(error) },
            action = {
                platesRepository.loadActiveJourney(applicationRefNo).collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            Log.d("response", "${result.data}")
                            if (result.data?.activePhase == "BUYER_PURCHASE_AGREEMENT") {
                                updateUiState {
                                    it.copy(isCheckable = false)
                                }
                            }
                        }

                        else -> {
                            // Every result other than Success goes to the error sheet with the
                            // result's message.
                            handleErrorResponse(result.message)
                        }
                    }
                }
            }
        )
    }


    /**
     * Any Success result moves on to the UAE PASS sign-in; the result's data is not inspected.
     * isBuyer is passed through unchanged.
     */
    private fun checkList(context: Context, isBuyer: Boolean) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { error -> handleErrorResponse(error) },
            action = {
                platesRepository.checkList(uiState.value.applicationRefNumber).collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            getAccessCode(context, isBuyer)
                        }
                        else -> {
                            handleErrorResponse(result.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * The handler has to be built first, because codeUaePass is called on the handler stored by
     * initializeUaeHandler.
     */
    internal fun getAccessCode(context: Context, isBuyer: Boolean = false) {
        initializeUaeHandler(context, isBuyer)
        // A sign-in that the user cancels reports nothing back, so the loader is not left on.
        setLoading(false)
        uaeHandler?.codeUaePass()
    }

    /**
     * Runs from the access-code callback. It relies on documentContent, which stays empty until
     * getSpaDetails succeeds with content, and it has no onStart, so it does not turn loading on.
     */
    private fun proceedSigning(context: Context, isBuyer: Boolean = false) {
        launchCoroutineScope(
            onError = { error -> handleErrorResponse(error) },
            action = {
                val base64Data = _uiState.value.documentContent
                if (base64Data.isEmpty()) {
                    // An empty document stops the chain here: the error sheet shows and nothing is
                    // signed.
                    handleErrorResponse(Constants.DOCUMENT_CONTENT_EMPTY)
                    return@launchCoroutineScope
                }

                val pdfFile = decodeBase64AndSaveToFile(base64Data, Constants.DEFAULT_FILE_NAME, context)
                if (pdfFile?.exists() == true) {
                    // isBuyer is the flag chosen back in onClick, carried through getAccessCode
                    // and the access-code callback.
                    uaeHandler?.signDocument(pdfFile, context, isBuyer)
                } else {
                    handleErrorResponse(Constants.FAILED_TO_SAVE_DOCUMENT)
                }
            }
        )
    }



        /**
         * Creates a new handler on each call, so it holds the current activity, isBuyer flag and
         * callbacks rather than those of the first call.
         */
        private fun initializeUaeHandler(context: Context, isBuyer: Boolean = false) {
        // Both callbacks capture the context given here; proceedSigning uses it to reach the cache
        // directory and the signing call. The access-code callback fires first, and the signing
        // callback follows the signDocument call it leads to.
        uaeHandler = UaeHandler(
            uaePassRequiredData = UAEPassRequiredData(
                clientId = clientId,
                clientSecret = clientSecret,
                redirectUrl = redirectUrl,
                environment = environment
            ),
            activity = context.findActivity(),
            onAccessCodeReturnedCallBack = { code ->
                authorizationCode = code
                proceedSigning(context, isBuyer)
            },
            onDocumentSigned = { isSigned, documentUrl, spId ->
                uaeHandler?.clearCache()
                // The signing has answered: the view model, which outlives its screen, lets go of the
                // handler and the activity it holds.
                uaeHandler = null
                if (isSigned) {
                    // If the signing succeeds but documentUrl or spId is null, nothing is
                    // reported and no state changes.
                    if (documentUrl != null && spId != null) {
                        // Reporting the signing needs the authorization code stored by the
                        // access-code callback.
                        handleSuccessfulSigning(documentUrl, spId)
                    }
                } else {
                    // A failed signing only clears the loader; no error sheet is shown.
                    handleDocumentSigningFailure()
                }
            }
        )
    }

    /**
     * Builds the reflect request from the signing result and the current state. documentUrl is
     * reduced to a document id by extractDocumentId.
     */
    private fun handleSuccessfulSigning(documentUrl: String, spId: String) {
        authorizationCode?.let { authCode ->
            if (authCode.isNotEmpty()) {
                val documentId = extractDocumentId(documentUrl)
                val documentInfo = ReflectDocumentRequest(
                    journeyReferenceNo = uiState.value.applicationRefNumber,
                    signatureProcessId = spId,
                    documentId = documentId.toString(),
                    journeyType = "SELL_PLATE",
                    uaePassStatus = "finished",
                    journeyOwnerType = if (uiState.value.userType == "Buyer") "Buyer".uppercase() else "Seller".uppercase(),
                    buyerUserId = if (uiState.value.userType == "Buyer") uiState.value.buyerDetails.emirateId else uiState.value.sellerDetails.emirateId
                )
                reflectDocument(authCode, documentInfo)
            }
        }
    }

    /**
     * Leaves the sign dialog and isSigned as they were.
     */
    private fun handleDocumentSigningFailure() {
        updateUiState {
            it.copy(isLoading = false)
        }
    }

    /**
     * Last step of the chain: it sends the authorization code with the request, and on success
     * reopens the sign dialog with isSigned set.
     */
    private fun reflectDocument(
        authorizationCode: String,
        reflectDocument: ReflectDocumentRequest,
    ) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { error -> handleErrorResponse(error) },
            action = {
                platesRepository.reflectDocument(authorizationCode, reflectDocument).collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            // The signed flag turns the dialog into its done state.
                            updateUiState {
                                it.copy(
                                    isLoading = false,
                                    showSignDialog = true,
                                    isSigned = true
                                )
                            }
                        }
                        else -> {
                            handleErrorResponse(result.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns null instead of throwing: malformed Base64 or a write error is caught, and
     * proceedSigning then shows FAILED_TO_SAVE_DOCUMENT.
     */
    private fun decodeBase64AndSaveToFile(
        base64Data: String,
        fileName: String,
        context: Context
    ): File? {
        return try {
            val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
            // A fixed name in the cache directory, so each signing attempt overwrites the previous
            // file.
            val file = File(context.cacheDir, fileName)
            file.outputStream().use { it.write(decodedBytes) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Updates the UI state
     */
    internal fun updateUiState(update: (SignDocumentStates) -> SignDocumentStates) {
        // Does the same as updateSharedState: it applies the function to the current value and
        // stores the result.
        _uiState.value = update(_uiState.value)
    }

    /**
     * Fills in the buyer, seller and plate details and keeps the Base64 agreement for
     * proceedSigning. Missing parts of the response become empty strings instead of failing.
     */
    private fun getSpaDetails(applicationRefNo: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { error -> handleErrorResponse(error) },
            action = {
                platesRepository.getSpaDetails(applicationReferenceNo = applicationRefNo)
                    .collect { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                // Null content is stored as "", which later makes proceedSigning
                                // report DOCUMENT_CONTENT_EMPTY.
                                val documentContent = result.data?.content ?: ""
                                val buyerDetails = mapToBuyerSellerDetails(
                                    result.data?.buyerDetails?.summaryInfo,
                                    result.data?.buyerDetails?.nationality
                                )
                                val sellerDetails = mapToBuyerSellerDetails(
                                    result.data?.sellerDetails?.summaryInfo,
                                    result.data?.sellerDetails?.nationality
                                )
                                // This runs after setController's state update, so referenceCode
                                // picks up the application reference.
                                val plateDetails = mapToPlatesInfo(result.data?.plateInfo)
                                updateUiState {
                                    it.copy(
                                        isLoading = false,
                                        buyerDetails = buyerDetails,
                                        sellerDetails = sellerDetails,
                                        plateInfo = plateDetails,
                                        documentContent = documentContent
                                    )
                                }
                            }
                            else -> {
                                handleErrorResponse(result.message)
                            }
                        }
                    }
            }
        )
    }

    /**
     * id and plateCategoryCode stay nullable, and the text fields fall back to "".
     */
    internal fun mapToPlatesInfo(plateInfo: PlateInfo?): PlatesInfo {
        return PlatesInfo(
            id = plateInfo?.plateNumberDetails?.plateId,
            plateNo = plateInfo?.plateNumberDetails?.plateNumber.orEmpty(),
            plateCharacter = plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
            plateCategory = plateInfo?.plateNumberDetails?.plateCategory?.name.orEmpty(),
            referenceCode = uiState.value.applicationRefNumber,
            plateCategoryCode = plateInfo?.plateNumberDetails?.plateCategory?.code,
        )
    }

    /**
     * rtaUnifiedNo is turned into text, for example 12345 becomes "12345" and null becomes "".
     * Buyer and seller details go through this same mapping.
     */
    internal fun mapToBuyerSellerDetails(summaryInfo: SummaryInfo?, nationality: Nationality?): BuyerSellerDetails {
        return BuyerSellerDetails(
            buyerName = summaryInfo?.fullName.orEmpty(),
            nationality = nationality?.name.orEmpty(),
            trafficFile = summaryInfo?.rtaUnifiedNo?.toString().orEmpty(),
            phoneNumber = summaryInfo?.mobile.orEmpty()
        )
    }

    /**
     * Shared by the launchCoroutineScope onStart and onCompletion hooks, so overlapping requests
     * each set this one flag.
     */
    private fun setLoading(isLoading: Boolean) {
        updateSharedState { it.copy(isLoading = isLoading) }
    }

    /**
     * Helper function to update the UI state
     */
    private fun updateSharedState(update: (SignDocumentStates) -> SignDocumentStates) {
        _uiState.value = update(_uiState.value)
    }

    /**
     * Also turns loading off, so any failing step in the chain ends with the loader hidden and the
     * sheet shown. The local Constants messages go through the same parsing as network messages.
     */
    internal fun handleErrorResponse(networkResponse: String?) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateSharedState {
            it.copy(isLoading = false,
                isShowErrorBottomSheet = true,
                errorEntity = ErrorEntity(errorMessage = errorMessage)
            )
        }
    }

    /**
     * Hides the error sheet and leaves the loading flag and other state as they are.
     */
    fun resetErrorState() {
        updateUiState { state ->
            state.copy(
                isShowErrorBottomSheet = false,
                errorEntity = null
            )
        }
    }

    companion object {
        /**
         * Private to this file; the first two strings are passed to handleErrorResponse like
         * network messages, and the file name is used for the cached PDF.
         */
        private object Constants {
            const val DOCUMENT_CONTENT_EMPTY = "Document content is empty"
            const val FAILED_TO_SAVE_DOCUMENT = "Failed to save document to file"
            const val DEFAULT_FILE_NAME = "document.pdf"
        }
    }
}
