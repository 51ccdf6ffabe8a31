/*
 * Runs the payment step for a licence service: it starts a payment, confirms or cancels it, and
 * loads card details and receipts, picking the repository call from the role (Driver or Vehicle)
 * and the licence service (Renew or Replace) held in DeliveryManager. Request values are read from
 * the DeliveryManager and IdentityVerificationManager singletons when each call is made, so they
 * must already be filled. Each call runs in viewModelScope and hands its flow to a collector
 * class, which calls back into internal members such as parseErrorMessage, openPaymentViewModel,
 * navigateToReceipt and navigateToFailScreen. All screen state is one PaymentState held in a
 * StateFlow and replaced as a whole through build, either with a block or with an action object.
 */
package com.cysaria.vldl.paymentscreen

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.bottomsheet.vldlsheets.keys.InfoSheetKeys
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentRequest
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequest
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestRenewVL
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmRenewJourney
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.dao.driver.createpayment.CreateRenewPaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.SendForPaymentVLRenewRequest
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.data.PaymentOptions
import com.cysaria.vldl.data.PaymentOptionsData
import com.cysaria.vldl.data.SuccessPaymentData
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The three repositories split the work: card details go to the driver or vehicle repository, and
 * every payment, confirm, cancel and receipt call goes to paymentRepository.
 */
class PaymentViewModel @Inject constructor(private val rtaDataStore: RtaDataStore, private val paymentRepository: PaymentRepository, private val vehileLicenseRepository: VehicleLicenseRepository, private val driverLicenseRepository: DriverLicenseRepository) : VLBaseViewModel() {
    /**
     * Internal rather than private, so other code in this module can set it as well; each update
     * swaps in a new PaymentState built from the current one.
     */
    internal val _uiState = MutableStateFlow(PaymentState())
    val uiState: StateFlow<PaymentState> = _uiState
    init {
        // The option list and the receipt rows are built once, from DeliveryManager as it stands
        // when the view model is created; later changes to DeliveryManager don't rebuild these
        // rows.
        _uiState.value = uiState.value.build {
            paymentOptionData = fakeData()
            paymentReceiptData = paymentReceiptData()
        }
        viewModelScope.launch {
            rtaDataStore.userEmail.collect {
            }
        }

    }
    /**
     * Roles other than Driver and Vehicle start no request, so the loader is never turned on for
     * them.
     */
    fun getCardDetails(){
        when(DeliveryManager.instance.role){
            LicenceServiceRole.Driver -> getDriverCardDetails()
            LicenceServiceRole.Vehicle -> getVehicleCardDetails()
            else -> {}
        }
    }

    /**
     * The chosen option stays only in the UI state until navigateToReceipt copies it into
     * DeliveryManager.
     */
    fun onOptionSelected(it: PaymentOptions) {
        _uiState.value = _uiState.value.build {
            selectedOption = it
        }
    }



    /**
     * Only component clicks are handled, and only their key is passed on; every other event is
     * dropped.
     */
    fun handleCommonEvents(event: CommonEvent){
        when(event){
            is CommonEvent.ComponentClickedEvent -> handleBottomSheet(event.key)
            else -> {}
        }
    }

    /**
     * OnLeftClicked on the info sheet runs the cancel flow. OnRightClicked only dismisses the
     * sheet by clearing showVerificationSheet. Any other key, including null, is ignored.
     */
    private fun handleBottomSheet(event: String?) {
        when(event){
            InfoSheetKeys.OnLeftClicked.name -> {
                Log.e("handleEvent", event.toString())
                cancelPayment()
            }
            InfoSheetKeys.OnRightClicked.name -> {
                _uiState.value = uiState.value.build(HideVerificationSheet)
            }else -> {
        }
        }
    }

    /**
     * Offers exactly one payment option, credit or debit card.
     */
    private fun fakeData()= listOf(
        PaymentOptionsData(method = PaymentOptions.CreditOrDebitPay),
    )

    /**
     * Builds the receipt rows. Kiosk or DigitalCard gives two rows: reference number for a driver
     * or ticket number otherwise, then the delivery method name. Any other method gives a driver
     * two rows (reference number and shipping address) and any other role three rows (ticket
     * number, delivery method and address).
     */
    private fun paymentReceiptData() : List<SuccessPaymentData> {

        val method = DeliveryManager.instance.licenseServiceTabMethodType
        // A null method fails both checks and takes the else branch; there the vehicle rows show
        // method?.name, which is then null.
        return if(method == LicenseServiceTabMethodType.Kiosk || method == LicenseServiceTabMethodType.DigitalCard)
             listOf(
            SuccessPaymentData(
                title = if(DeliveryManager.instance.role == LicenceServiceRole.Driver) com.cysaria.common.R.string.reference_number_text else R.string.ticket_number_text,
                value = DeliveryManager.instance.applicationReferenceNo,
            ),
            SuccessPaymentData(
                title = R.string.delivery_method_text,
                value = method?.name,
            )
        )
        else{
            when(DeliveryManager.instance.role){
                LicenceServiceRole.Driver -> listOf(
                    SuccessPaymentData(
                        title = com.cysaria.common.R.string.reference_number_text,
                        value = DeliveryManager.instance.applicationReferenceNo,
                    ),
                    SuccessPaymentData(
                        title = R.string.shipping_address_text,
                        value = DeliveryManager.instance.fullAddress,
                    )
                )
                else -> listOf(
                    SuccessPaymentData(
                        title = R.string.ticket_number_text,
                        value = DeliveryManager.instance.applicationReferenceNo,
                    ),
                    SuccessPaymentData(
                        title = R.string.delivery_method_text,
                        value = method?.name,
                    ),
                    SuccessPaymentData(
                        title = R.string.address_text,
                        value = DeliveryManager.instance.fullAddress,
                    )
                )
            }

        }

    }

     /**
      * A null selection leaves DeliveryManager's earlier option in place, but the receipt screen
      * still opens.
      */
     internal fun navigateToReceipt() {
        uiState.value.selectedOption?.apply {
            DeliveryManager.instance.paymentOptions = this
        }
        navController.navigate(
            RenewReplaceDirections.paymentReceipt.destination
        )
    }

    /**
     * navigateToServiceScreen goes to the same destination but leaves DeliveryManager as it is,
     * without calling initDeliveryManager.
     */
    fun navigateToMainService(){
        initDeliveryManager()
        navController.navigate(
            ServicesDirection.serviceDetails.destination
        )
    }

    /**
     * Entry point for paying. Driver goes through createDLPayment, which picks renew or replace.
     * Vehicle uses the renew call only for Renew and treats every other service as replace. Any
     * other role does nothing.
     */
    fun createPayment() {
        val specification = rtaDataStore.licenseServiceSpecifications
        viewModelScope.launch {
            specification.collect()
        }
        when(DeliveryManager.instance.role){
            LicenceServiceRole.Driver -> createDLPayment()
            LicenceServiceRole.Vehicle -> {
                when(DeliveryManager.instance.licenseService){
                   LicenceServiceType.Renew -> createRenewVLPayment()
                    else -> createReplaceVLPayment()
                }
            }
            else -> {}
        }


    }

    /**
     * The loader is turned on here for both driver flows, because createRenewDLPayment and
     * createReplaceDLPayment don't turn it on themselves.
     */
    private fun createDLPayment() {
        _uiState.value = uiState.value.build {
            loader = true
        }
        when(DeliveryManager.instance.licenseService){
            LicenceServiceType.Renew -> createRenewDLPayment()
            LicenceServiceType.Replace -> createReplaceDLPayment()
            else -> {
                // Services other than Renew and Replace make no request and are passed to
                // debugNotAllowedAccess.
                Unit.debugNotAllowedAccess()
            }
        }

    }

    /**
     * DriverCardDetailsCollector turns the loader off on every result; success sets the driver
     * card model, any other result goes to parseErrorMessage.
     */
    private fun getDriverCardDetails() {
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            driverLicenseRepository
                .getDriverCardDetails()
                .collect(DriverCardDetailsCollector(this@PaymentViewModel))
        }
    }

    /**
     * A null chassis number or summary is sent as an empty string, not skipped. VehicleCardCollector
     * turns the loader off on every result.
     */
    private fun getVehicleCardDetails() {
        _uiState.value = uiState.value.build {
            loader = true
        }
        // Logged at error level; with no summary info, Kotlin's nullable toString logs the text
        // "null".
        Log.e("getVehicleCardDetails", VehicleManager.instance.selectedVehicle.vehicleSummaryInfo?.chassisNumber.toString())
        viewModelScope.launch {
            vehileLicenseRepository
                .getVehicleCardDetails(IdentityVerificationManager.instance.licensingAuth , VehicleManager.instance.selectedVehicle.vehicleSummaryInfo?.chassisNumber?:"")
                .collect(VehicleCardCollector(this@PaymentViewModel))
        }
    }

    /**
     * Amount and both references are read from DeliveryManager at call time. On success the
     * collector stores the returned payment reference in DeliveryManager and opens the web view.
     */
    private fun createReplaceDLPayment() {
        val fineAmount = DeliveryManager.instance.fineAmount
        val applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo
        val rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference

        val paymentRequest = CreatePaymentRequest(
            applicationReferenceNo,
            fineAmount,
            rtaPaymentReference
        )
        viewModelScope.launch {
            // The auth payload is turned into JSON with its non-null values only, and null is
            // passed when there is no payload.
            paymentRepository.createPayment(
                paymentRequest,
                IdentityVerificationManager.instance.licensingAuthType,
                IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect(CreateReplaceDLPaymentCollector(this@PaymentViewModel))
        }
    }

    /**
     * The renew request uses the same three values as replace, in a different request type. Unlike
     * replace, success leaves the stored payment reference as it is.
     */
    private fun createRenewDLPayment() {
        val fineAmount = DeliveryManager.instance.fineAmount
        val applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo
        val rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference

        val paymentRequest = CreateRenewPaymentRequest(
            applicationReferenceNo,fineAmount,rtaPaymentReference
        )

        viewModelScope.launch {
            // The same auth type and payload pair is passed as in the replace call, but the
            // request goes to createRenewDriverPayment and its result to
            // CreateRenewDLPaymentCollector.
            paymentRepository.createRenewDriverPayment(
                paymentRequest,licencingAuthType = IdentityVerificationManager.instance.licensingAuthType, IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect(CreateRenewDLPaymentCollector(this@PaymentViewModel))
        }
    }

    /**
     * Both driver flows send success here; the vehicle flows open the web view directly.
     */
    internal fun performCreatePaymentSuccess (networkResponse : NetworkResult.Success<CreatePaymentResponse?>){
        openPaymentViewModel(networkResponse)
    }

    /**
     * Vehicle replace sends the same CreatePaymentRequest as driver replace, but to
     * createPaymentReplaceVL, and it turns the loader on itself since it does not go through
     * createDLPayment.
     */
    private fun createReplaceVLPayment() {
        _uiState.value = uiState.value.build {
            loader = true
        }

        val fineAmount = DeliveryManager.instance.fineAmount
        val applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo
        val rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference

        val paymentRequest = CreatePaymentRequest(
            applicationReferenceNo,
            fineAmount,
            rtaPaymentReference
        )
        viewModelScope.launch {
            paymentRepository.createPaymentReplaceVL (
                licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues() ,
                createPaymentRequest = paymentRequest
            ).collect(CreateReplaceVLPaymentCollector(this@PaymentViewModel))
        }
    }

    /**
     * Vehicle renew is the only create call that adds the invoice number, and it authenticates
     * with licensingAuth instead of the auth type and payload pair.
     */
    private fun createRenewVLPayment() {
        _uiState.value = uiState.value.build {
            loader = true
        }

        val fineAmount = DeliveryManager.instance.fineAmount
        val applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo
        val rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference
        val invoiceNumber = DeliveryManager.instance.invoiceNumber

        // The amount comes first here, before the application reference, unlike
        // CreatePaymentRequest; the payment reference is passed by name.
        val paymentRequest = SendForPaymentVLRenewRequest(
            fineAmount,
            applicationReferenceNo,
            invoiceNumber,
            rtaPaymentReference = rtaPaymentReference
        )
        viewModelScope.launch {
            paymentRepository.createPaymentRenewVL (
             licensingAuth = IdentityVerificationManager.instance.licensingAuth,
              createPaymentRequest = paymentRequest
            ).collect(CreateRenewVLPaymentCollector(this@PaymentViewModel))
        }
    }

    /**
     * A null message does nothing. Text that is not JSON ends with the fallback: the error sheet
     * opens with an empty message, which the screen shows as its generic text.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                // A body that parses as a JSON object goes to ParseErrorDescriptionAction, which
                // builds the error state from it.
                val msg = JSONObject(networkResponse)
                _uiState.value = uiState.value.build(ParseErrorDescriptionAction(msg))
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(ParseErrorFallbackAction)
            }
        }
    }

    /**
     * The remote-error flag and the verification sheet are both cleared. apiError is left as it is
     * and is replaced on the next parse.
     */
    fun resetErrorBottomSheet() {
        _uiState.value = uiState.value.build(ResetErrorBottomSheetAction)
    }

    /**
     * Shared by the success paths of the create calls. A missing or empty url only turns the
     * loader off, with no error and no navigation. Otherwise the web view route is given
     * encodedUrl, not url, so the check and the value passed read different fields.
     */
    internal fun openPaymentViewModel (networkResponse : NetworkResult.Success<CreatePaymentResponse?>){
        if(networkResponse.data?.url.isNullOrEmpty()){
            _uiState.value = uiState.value.build {
                loader = false
            }

        }else{
            navController.navigate(
               RenewReplaceDirections.paymentWebViewRoute(networkResponse.data?.encodedUrl).destination
            )
        }
    }

    /**
     * The loader turns on for every role, even for roles that then send nothing. Vehicle Replace
     * sends payment reference, invoice, application reference and the stored token; every other
     * vehicle service is treated as renew and sends only the application reference, as
     * basketRefNo, with the token.
     */
    fun confirmJourney(){
        setLoaderValue(true)
        when(DeliveryManager.instance.role){
                LicenceServiceRole.Driver -> confirmDLJourney()
                LicenceServiceRole.Vehicle -> {
                    when (DeliveryManager.instance.licenseService) {
                        LicenceServiceType.Replace -> {
                            confirmJourneyReplaceVL(
                                ConfirmJourneyRequest(
                                    rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference,
                                    invoiceNo = DeliveryManager.instance.invoiceNumber,
                                    applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                                    responseToken = _uiState.value.paymentToken
                                )
                            )
                        }
                        else -> {
                            confirmJourneyRenewVL(
                                ConfirmJourneyRequestRenewVL(
                                    basketRefNo = DeliveryManager.instance.applicationReferenceNo,
                                    responseToken = _uiState.value.paymentToken
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
    }

    /**
     * Mirrors createDLPayment: Renew and Replace each have their own request, and any other
     * service goes to debugNotAllowedAccess, with the loader already on from confirmJourney.
     */
    private fun confirmDLJourney(){
        when (DeliveryManager.instance.licenseService) {
            LicenceServiceType.Renew -> {
                confirmJourneyRenewDL()
            }

            LicenceServiceType.Replace -> {
                confirmJourneyReplaceDL()
            }
            else -> {
                Unit.debugNotAllowedAccess()
            }
        }
    }

    /**
     * The replace DL confirm request carries no responseToken, unlike the other confirm
     * requests. Success opens the receipt, any other result the failed screen.
     */
    private fun confirmJourneyReplaceDL() {
        val confirmJourneyRequest =
            ConfirmJourneyRequest(
                rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference,
                invoiceNo = DeliveryManager.instance.invoiceNumber,
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo
            )
        viewModelScope.launch {
            paymentRepository.confirmJourney(
                confirmJourneyRequest,licencingAuthType = IdentityVerificationManager.instance.licensingAuthType, IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect(ConfirmJourneyReplaceDLCollector(this@PaymentViewModel))
        }
    }

    private fun confirmJourneyRenewDL() {
        // The renew confirm sends the payment reference under the name transactionId, plus
        // invoice, application reference and the token from setPaymentToken.
        val confirmJourneyRequest =
            ConfirmRenewJourney(
                transactionId = DeliveryManager.instance.rtaPaymentReference,
                invoiceNo = DeliveryManager.instance.invoiceNumber,
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                responseToken = _uiState.value.paymentToken
            )
        viewModelScope.launch {
            paymentRepository.confirmRenewJourney(
                confirmJourneyRequest,licencingAuthType = IdentityVerificationManager.instance.licensingAuthType, IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect(ConfirmJourneyRenewDLCollector(this@PaymentViewModel))
        }
    }

    /**
     * This call is shared by confirmJourney and cancelPayment for vehicle replace. Its error path
     * opens the failed screen, its success (or an empty body) the receipt.
     */
    private fun confirmJourneyReplaceVL(confirmJourneyRequest : ConfirmJourneyRequest) {
        // The auth payload is again reduced to its non-null values before sending.
        viewModelScope.launch {
            paymentRepository.confirmJourneyReplaceVL(
                licencingAuthType =  IdentityVerificationManager.instance.licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                confirmJourneyRequest =  confirmJourneyRequest
            ).collect(ConfirmJourneyReplaceVLCollector(this@PaymentViewModel))
        }
    }

    /**
     * The failed screen receives the payment reference as its route argument, read from
     * DeliveryManager at navigation time.
     */
    internal fun navigateToFailScreen() {
        navController.navigate(
            RenewReplaceDirections.paymentFailedRoute(DeliveryManager.instance.rtaPaymentReference).destination
        )
    }

    /**
     * Like createRenewVLPayment, this sends licensingAuth instead of the auth type and payload
     * pair; ConfirmJourneyRenewVLCollector handles the result.
     */
    private fun confirmJourneyRenewVL(confirmJourneyRequest : ConfirmJourneyRequestRenewVL) {
        viewModelScope.launch {
            paymentRepository.confirmJourneyRenewVL(
                licensingAuth = IdentityVerificationManager.instance.licensingAuth,
                confirmJourneyRequest =  confirmJourneyRequest
            ).collect(ConfirmJourneyRenewVLCollector(this@PaymentViewModel))
        }
    }

     /**
      * Reached from the left button of the info sheet. Only Replace calls the server. Vehicle
      * replace sends the same confirm request that confirmJourney builds, so its result takes the
      * same collector. Driver replace sends a CancelPaymentRequest with application and payment
      * reference and no token. Any other service calls initDeliveryManager and goes straight to
      * the service screen without showing the loader.
      */
     private fun cancelPayment() {
        if(DeliveryManager.instance.licenseService == LicenceServiceType.Replace){
            setLoaderValue(true)
            if(DeliveryManager.instance.role ==  LicenceServiceRole.Vehicle){
                confirmJourneyReplaceVL(
                    ConfirmJourneyRequest(
                        rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference,
                        invoiceNo = DeliveryManager.instance.invoiceNumber,
                        applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                        responseToken = _uiState.value.paymentToken
                    )
                )
            }else {
                val rtaPaymentReference = DeliveryManager.instance.rtaPaymentReference
                val applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo
                // The cancel request takes the application reference first, then the payment
                // reference.
                val cancelPaymentRequest = CancelPaymentRequest(
                    applicationReferenceNo,
                    rtaPaymentReference
                )
                viewModelScope.launch {
                    paymentRepository.cancelPayment(
                        cancelPaymentRequest, licencingAuthType = IdentityVerificationManager.instance.licensingAuthType, IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues()
                    ).collect(CancelPaymentCollector(this@PaymentViewModel))
                }
            }
        } else {
            initDeliveryManager()
            navigateToServiceScreen()
        }

    }


    /**
     * Receipts are fetched only for Vehicle; a Driver, any other role, or a service other than
     * Renew or Replace starts nothing.
     */
    fun getReceipt(context: Context) {
        if(DeliveryManager.instance.role == LicenceServiceRole.Vehicle){
            when(DeliveryManager.instance.licenseService){
               LicenceServiceType.Renew -> getReceiptRenewVL(context)
               LicenceServiceType.Replace -> getReceiptReplaceVL(context)
                else -> {}
            }
        }
    }

    /**
     * The replace receipt is looked up by payment reference, and the context goes to
     * ReplaceReceiptCollector along with the view model.
     */
    private  fun getReceiptReplaceVL(context: Context){
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            paymentRepository.getReceiptReplaceVL(
                licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                rtaPaymentRef = DeliveryManager.instance.rtaPaymentReference).collect(ReplaceReceiptCollector(this@PaymentViewModel, context))

        }

    }
    /**
     * Same as the replace receipt, but through getReceiptRenewVL with positional arguments, and
     * the result goes to RenewReceiptCollector.
     */
    private  fun getReceiptRenewVL(context: Context){
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            paymentRepository.getReceiptRenewVL(
                IdentityVerificationManager.instance.licensingAuthType,
                IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                DeliveryManager.instance.rtaPaymentReference).collect(RenewReceiptCollector(this@PaymentViewModel, context))
        }
    }

    /**
     * Navigates without calling initDeliveryManager; the cancel path calls that first itself.
     */
    internal fun navigateToServiceScreen() {
        navController.navigate(
          ServicesDirection.serviceDetails.destination
        )
    }

    /**
     * Used by confirmJourney, cancelPayment and the loaderValue setter; the change itself goes
     * through SetLoaderValueAction.
     */
    fun setLoaderValue(value : Boolean) {
        _uiState.value = uiState.value.build(SetLoaderValueAction(value))
    }

    /**
     * The web view loader, as the result collectors set it.
     */
    internal var loaderValue: Boolean
        get() = uiState.value.webViewLoader
        set(value) = setLoaderValue(value)

    /**
     * This token becomes responseToken in the confirm requests, so it must be set before
     * confirmJourney or a vehicle cancel. Otherwise null is sent.
     */
    fun setPaymentToken(token: String?) {
        _uiState.value = uiState.value.build {
            paymentToken = token
            }
    }

    /**
     * Setting showVerificationSheet opens the cancel sheet. Its buttons come back through
     * handleBottomSheet.
     */
    fun showInfoSheet() {
        _uiState.value = uiState.value.build(ShowInfoSheetAction)
    }
}
