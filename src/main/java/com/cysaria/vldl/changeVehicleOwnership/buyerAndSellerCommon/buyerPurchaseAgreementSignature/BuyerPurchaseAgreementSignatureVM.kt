/*
 * Drives the purchase agreement signing step of a vehicle ownership change and holds its screen
 * state in one StateFlow. getSpaDetailsForChangeVehicle fetches the agreement. proceedSigning
 * writes its base64 receipt to a cache file and hands it to a freshly built UaeHandler for
 * signing. The handler's close callback pulls a document id from the signed URL and passes it to
 * getReflectSpaDocumentsForChangeVehicle, whose result reaches the caller's onClick. Each network
 * call reads the application reference number from RtaDataStore, turns the loader on and off, and
 * sends failures to parseErrorMessage, which fills the error sheet fields.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import android.content.Context
import android.util.Base64
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReflectSpaDocumentRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.findActivity
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class BuyerPurchaseAgreementSignatureVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    buildConfig: ModulesBuildConfig,
    private val repository: VLDLCommonRepository
) : ViewModel() {
    /**
     * Every update copies the current state, so only the named fields change and the rest carry
     * over.
     */
    private val _uiState = MutableStateFlow(BuyerPurchaseAgreementSignatureState())
    val uiState: StateFlow<BuyerPurchaseAgreementSignatureState> = _uiState
    /**
     * Set by setController. Its emiratesId is read when the reflect request is built.
     */
    var extra: BuyerPurchaseAgreementSignatureViewExtra? = null
    lateinit var navController: NavController

    /**
     * UAE Pass settings are read once from the build config and passed into each UaeHandler built
     * later.
     */
    private val clientId = buildConfig.uaePassClientId
    private val clientSecret = buildConfig.uaePassClientSecret
    private val redirectUrl = buildConfig.uaePassRedirectUrl
    private val environment = buildConfig.uaePassEnvironment
    /**
     * Assigned only in initializeUaeHandler. proceedSigning calls that before touching this field.
     */
    private lateinit var uaeHandler: UaeHandler


    fun setController(
        controller: NavController,
        extra: BuyerPurchaseAgreementSignatureViewExtra
    ) {
        navController = controller
        this.extra = extra
        // Only in the BUYER_PURCHASE_AGREEMENT phase do the first five checkboxes start ticked.
        // The sixth keeps whatever the state already holds.
        if (extra.activePhase == "BUYER_PURCHASE_AGREEMENT") {
            _uiState.value = uiState.value.copy(checkBoxValueChange1 = true, checkBoxValueChange2 = true, checkBoxValueChange3 = true, checkBoxValueChange4 = true, checkBoxValueChange5 = true)
        }
    }

    /**
     * Each checkbox setter replaces a single flag by copy and leaves the other five as they are.
     */
    fun setCheckBoxValue1(it: Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange1 = it)
    }

    fun setCheckBoxValue2(it: Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange2 = it)
    }

    fun setCheckBoxValue3(it: Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange3 = it)
    }

    fun setCheckBoxValue4(it: Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange4 = it)
    }

    fun setCheckBoxValue5(it: Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange5 = it)
    }

    fun setCheckBoxValue6(it: Boolean) {
        _uiState.value = uiState.value.copy(checkBoxValueChange6 = it)
    }

    /**
     * Reads the application reference number, calls the checklist approval and passes a successful
     * response to onClick. A success with null data does nothing, and any other result goes to
     * parseErrorMessage.
     */
    fun buyerApproveChecklistForChangeVehicle(onClick: (JourneyInfoForVehicleOwnershipTransferResponse) -> Unit) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(loader = true)
            // first() suspends until the data store emits, then takes only that one value, so
            // later changes are not followed.
            val appId = rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            repository.buyerApproveChecklistForChangeVehicle(appId).collect {
                // The loader is cleared for every emitted result, before the success or failure
                // branch runs.
                _uiState.value = uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {
                        it.data?.let { res -> onClick(res) }
                    }
                    else -> {
                        Log.e("parseErrorMessage",it.message.toString())
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * Fetches the agreement and starts signing with its receipt as the base64 document. The signer
     * is treated as the buyer only when journeyOwnerType is exactly "BUYER"; any other value signs
     * as seller.
     */
    fun getSpaDetailsForChangeVehicle(context: Context,onClick: (BuyerSellVehicleResponse) -> Unit, journeyOwnerType: String) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(loader = true)
            val appId = rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            repository.getSpaDetailsForChangeVehicle(appId).collect {
                _uiState.value = uiState.value.copy(loader = false)
                when(it){
                    is NetworkResult.Success -> {
                        it.data?.let { res ->
                            val isBuyer = journeyOwnerType == "BUYER"
                            proceedSigning(context,isBuyer,res.receipt.toString(),onClick, journeyOwnerType)
                            Log.e("parseErrorMessage",res.toString())
                        }
                    }
                    else -> {
                        Log.e("parseErrorMessage",it.message.toString())
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * Runs after signing. It sends the emirates id, application reference, document id, spId and
     * owner type, then hands a successful response to the onClick that came through the signing
     * chain.
     */
    private fun getReflectSpaDocumentsForChangeVehicle(buyeruaePassUUID: String,spId: String, onClick: (BuyerSellVehicleResponse) -> Unit, journeyOwnerType: String) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(loader = true)
            val appId = rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first()
            val req = ReflectSpaDocumentRequest(extra?.emiratesId.toString(), appId, buyeruaePassUUID,spId, journeyOwnerType)
            repository.getReflectSpaDocumentsForChangeVehicle(req).collect {
                _uiState.value = uiState.value.copy(loader = false)
                when(it){
                    is NetworkResult.Success -> {
                        it.data?.let { res -> onClick(res)
                            Log.e("parseErrorMessage",res.toString())}
                    }
                    else -> {
                        Log.e("parseErrorMessage",it.message.toString())
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    private fun initializeUaeHandler(context: Context, onClick: (BuyerSellVehicleResponse) -> Unit, journeyOwnerType: String) {
        // The handler is rebuilt on each call, so it holds the current activity and the onClick
        // and journeyOwnerType of this signing in its close callback.
        uaeHandler = UaeHandler(
            uaePassRequiredData = UAEPassRequiredData(clientId, clientSecret, redirectUrl, environment),
            activity = context.findActivity(),
            onAccessCodeReturnedCallBack = {},
            onDocumentSigned = { closeCallBack: Boolean, documentUrl: String?, spID: String? ->
                if (closeCallBack) {
                    // The reflect call runs only when the signing sheet closed normally and both
                    // the URL and spID came back. Otherwise only a log line is written.
                    if (documentUrl != null && spID != null) {
                        Log.d("documentUrl", documentUrl)
                        // The id is the path segment between /documents/ and /content in the
                        // returned URL.
                        val buyerUUID = extractDocumentId(documentUrl)
                        getReflectSpaDocumentsForChangeVehicle(buyerUUID.toString(),spID,onClick, journeyOwnerType)
                        Log.d("spId", spID)
                    }
                } else {
                    Log.d("documentUrl", "error")
                }
            }
        )
    }

    private fun extractDocumentId(url: String): String? {
        val regex = "/documents/([^/]+)/content".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groupValues?.get(1)
    }

    /**
     * The chain ends in UaeHandler's onDocumentSigned callback, so onClick and journeyOwnerType
     * are passed into the handler's construction here.
     */
    private fun proceedSigning(context: Context,isBuyer: Boolean = false, base64Data: String, onClick: (BuyerSellVehicleResponse) -> Unit, journeyOwnerType: String) {
        viewModelScope.launch {
            // An empty receipt is reported as an error, and the coroutine returns before any file
            // or handler is created.
            if (base64Data.isEmpty()) {
                parseErrorMessage("Document content is empty")
                return@launch
            }
            // The fixed name in cacheDir means each signing overwrites the file written by the
            // previous one.
            val file = decodeBase64AndSaveToFile(base64Data, "document.pdf", context)

            // The error is reported, but the code goes on. The handler is still built, and
            // signDocument is skipped below only when the file is null.
            if (file == null || !file.exists()) {
                parseErrorMessage("Failed to save document to file")
            }

            // The handler must exist before signDocument, because uaeHandler is lateinit and this
            // is its only assignment.
            initializeUaeHandler(context, onClick, journeyOwnerType)

            file?.let {
                uaeHandler.signDocument(
                    file = it,
                    context = context,
                    isBuyer = isBuyer,
                    y = 140
                )
            }

            // Called in the same coroutine right after the signing call, whether or not a file was
            // signed.
            uaeHandler.clearCache()
        }
    }

    /**
     * Decodes with Base64.DEFAULT. Any exception, such as malformed base64 or a write failure, is
     * printed and turns into null. The stream is closed by use in both cases.
     */
    private fun decodeBase64AndSaveToFile(base64Data: String, fileName: String, context: Context): File? {
        return try {
            val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
            val file = File(context.cacheDir, fileName)
            FileOutputStream(file).use { fos ->
                fos.write(decodedBytes)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null message changes nothing, so no error is shown. JSON without errorDescription
     * shows the error with an empty message. Text that is not JSON is shown as it is.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        // A null message changes nothing, so no error sheet appears for it.
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                // The message and the visibility flag are set in two separate updates, so a
                // collector can briefly see the new message before the sheet turns visible.
                if (jsonObject.has("errorDescription")) {
                    _uiState.value = uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                // Text that cannot be parsed as a JSON object is shown in full as the error
                // message.
                _uiState.value = uiState.value.copy(errorMsg = networkResponse)
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    /**
     * Sets the sheet flag to null. The next call to parseErrorMessage sets it to true again.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
