/*
 * Backs a wallet screen: one WalletScreenUiState is held in a StateFlow and changed only through
 * copy-based update helpers. On creation, the ViewModel checks the device brand and queries a
 * device-availability endpoint on a background dispatcher. It also mirrors the stored traffic file
 * number into the state. The two wallet calls set isLoading and collect a repository flow. On
 * success they open an ACTION_VIEW link carrying the returned cdata through the host activity;
 * otherwise they store an ErrorEntity and raise the error bottom sheet.
 */
package com.cysaria.docs.ui_new.vehicle.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.findActivity
import com.cysaria.common.wallet.WalletScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class WalletViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository,
) : ViewModel() {

    // region WalletScreen UI State
    private val _uiState = MutableStateFlow(WalletScreenUiState())
    /**
     * Read-only view for the UI; every change goes through _uiState.update, which applies each
     * copy atomically against the current value.
     */
    val uiState: StateFlow<WalletScreenUiState> = _uiState.asStateFlow()

    private fun updateSupportingSamsungWallet(isSupportingSamsungWallet: Boolean) =
        _uiState.update { it.copy(isSupportingSamsungWallet = isSupportingSamsungWallet) }

    private fun updateLoadingState(isLoading: Boolean) =
        _uiState.update { it.copy(isLoading = isLoading) }

    /**
     * Sets the error and the sheet flag in one update, so observers never see one changed without
     * the other.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) =
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }

    fun resetIsShowErrorBottomSheet() {
        // Hides the sheet but keeps the last errorEntity, so it stays readable after dismissal.
        updateErrorState(_uiState.value.errorEntity, false)
    }

    private fun resetDataState() {
        _uiState.update { it.copy() }
    }

    // endregion WalletScreen UI State

    init {
        // The brand flag is set synchronously here, before the TFN collection starts, so the first
        // state observed already has isSupportingSamsungWallet decided.
        checkSamsungWallet()
        val tfn = rtaDataStore.getTFN()
        viewModelScope.launch {
            // Collection runs in viewModelScope and keeps trafficFileNumber in step with each
            // value the data store emits until the ViewModel is cleared.
            tfn.collect { tfnNumber ->
                _uiState.update {
                    it.copy(trafficFileNumber = tfnNumber)
                }
            }
        }
    }

    fun getDriverWallet(context: Context) {
        updateLoadingState(true)
        // Reads the TFN already collected into state, so the result depends on whatever the data
        // store has emitted by call time.
        val tfn = _uiState.value.trafficFileNumber
        // With a null or empty TFN nothing is launched, and isLoading is cleared again.
        if (tfn?.isNotEmpty() == true) {
            viewModelScope.launch {
                // Each emission clears isLoading before branching, so a failure also ends the
                // loading state.
                repository.getDriverWallet(_uiState.value.trafficFileNumber!!).collect { it ->
                    updateLoadingState(false)
                    Log.e("wallet", "$it")

                    when (it) {
                        is NetworkResult.Success -> {
                            try {
                                // The URL is only built and logged. MalformedURLException is
                                // caught so this step cannot stop the intent below, which parses
                                // the same string. A null cdata is interpolated as the text null.
                                val uri: URL = URL("https://a.swallet.link/atw/v1/YOUR_DRIVER_CARD_ID#Clip?cdata=${it.data?.cdata}")
                                Log.e("url", uri.toString())
                            } catch (e: MalformedURLException) {
                                e.printStackTrace()
                            }
                            val apiListingIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://a.swallet.link/atw/v1/YOUR_DRIVER_CARD_ID#Clip?cdata=${it.data?.cdata}")
                            )
                            // The safe call means that when no activity is found, nothing is
                            // started and nothing is reported to the state.
                            context.findActivity()?.startActivity(apiListingIntent)

                        }
                        else -> {
                            Log.e("wallet", "$it")
                            // Any non-success result becomes an ErrorEntity and shows the sheet;
                            // resetIsShowErrorBottomSheet hides it again.
                            updateErrorState(it.asErrorEntity(), true)
                        }
                    }
                }
            }
        } else {
            updateLoadingState(false)
        }
    }

    /**
     * Same flow as getDriverWallet but with no guard: the plate fields go straight to the
     * repository, even when empty.
     */
    fun getVehicleWallet(context: Context, plateNumber: String, plateCategoryName: String, plateCode: String) {
        updateLoadingState(true)
        viewModelScope.launch {
            repository.getVehicleWallet(
                plateNumber = plateNumber,
                plateCategory = plateCategoryName,
                plateCode = plateCode
            ).collect {
                updateLoadingState(false)
                Log.i("wallet", "$it")

                when (it) {
                    is NetworkResult.Success -> {
                        try {
                            val uri: URL =
                                URL("https://a.swallet.link/atw/v1/YOUR_PARTNER_CODE#Clip?cdata=${it.data?.cdata}")
                            Log.e("url", uri.toString())
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                        val apiListingIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://a.swallet.link/atw/v1/YOUR_PARTNER_CODE#Clip?cdata=${it.data?.cdata}")
                        )
                        context.findActivity()?.startActivity(apiListingIntent)

                    }
                    else -> {
                        Log.e("wallet", "$it")
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }


    private fun checkSamsungWallet() {
        val brand = Build.BRAND
        if ("samsung" == brand) {
            updateSupportingSamsungWallet(true)
            // The query runs on Dispatchers.IO because checkWalletSupported blocks. Its result is
            // only logged; isSupportingSamsungWallet comes from the brand check alone.
            viewModelScope.launch(Dispatchers.IO) {
                val deviceModel = Build.MODEL
                try {
                    val ret = checkWalletSupported(
                        deviceModel, COUNTRY_CODE_US,
                        SERVICE_TYPE_WALLET, PARTNER_CODE
                    )
                    Log.d(
                        "SAMSUNG",
                        String.format(
                            "query for model(%s), countryCode(%s), serviceType(%s), partnerCode(%s) / wallet supported? (%s)",
                            deviceModel,
                            COUNTRY_CODE_US,
                            SERVICE_TYPE_WALLET,
                            PARTNER_CODE,
                            ret
                        )
                    )
                    Log.d("SAMSUNG", ret.toString())
                } catch (e: Exception) {
                    // Any exception from the query, including the ones checkWalletSupported
                    // rethrows, is logged and swallowed here, so it does not reach the caller.
                    Log.e("SAMSUNG ex", e.message, e)
                }
            }
        } else {
            updateSupportingSamsungWallet(false)
        }
    }

    /**
     * NOTE: performs a blocking network request, do not call on the main thread
     *
     * @param modelName (mandatory) field (check CMN API spec. for device SPEC name)
     * @param countryCode
     * @param serviceType (mandatory)
     * @param partnerCode (mandatory)
     * @return available: true / false
     */
    @Throws(Exception::class)
    private fun checkWalletSupported(
        modelName: String,
        countryCode: String,
        serviceType: String,
        partnerCode: String
    ): Boolean {
        // Mandatory fields are checked before any connection is opened; countryCode may be empty
        // because makeUrl then omits it.
        if (modelName.isEmpty()) {
            Log.e("SAMSUNG", "model name is mandatory parameter")
            throw Exception("something went wrong (failed to get device model name)")
        }
        if (serviceType.isEmpty()) {
            Log.e("SAMSUNG", "serviceType is mandatory parameter")
            throw Exception("something went wrong (failed to get device serviceType)")
        }
        if (partnerCode.isEmpty()) {
            Log.e("SAMSUNG", "partnerCode is mandatory parameter")
            throw Exception("something went wrong (failed to get device partnerCode)")
        }
        val urlString = makeUrl(modelName, countryCode, serviceType)
        Log.i("SAMSUNG", "urlString: $urlString")
        try {
            val url = URL(urlString)
            val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
            // partnerCode is sent as a request header, not in the query string.
            conn.setRequestProperty("partnerCode", partnerCode)
            conn.setRequestMethod("GET")

            val responseCode: Int  = conn.getResponseCode()
            Log.i("SAMSUNG", "responseCode: $responseCode");
            var br: BufferedReader? = null
            val sb = StringBuilder()
            try {
                // Non-200 replies are read from the error stream instead, so a failure body is
                // still parsed as JSON below.
                br = if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader(InputStreamReader(conn.getInputStream()))
                } else {
                    BufferedReader(InputStreamReader(conn.getErrorStream()))
                }
                var output: String? = null
                // Lines are joined without separators; for JSON this is harmless, since line
                // breaks are only whitespace between tokens.
                while ((br.readLine().also { output = it }) != null) {
                    Log.i("SAMSUNG", output.orEmpty());
                    sb.append(output);
                }
            } finally {
                // The reader is closed and the connection released even when reading throws.
                br?.close()
                conn.disconnect()
            }
            // A non-JSON body or a missing key throws JSONException, which is rewrapped below as a
            // plain Exception.
            val jsonResponse = JSONObject(sb.toString())
            val resultCode = jsonResponse.getString("resultCode")
            val resultMessage = jsonResponse.getString("resultMessage")
            // Both fields must match: resultCode "0" with resultMessage "SUCCESS" returns the
            // available flag, while resultCode "1" throws even if available is true.
            if ("0" != resultCode || "SUCCESS" != resultMessage) {
                throw Exception("something went wrong, resultCode($resultCode), resultMessage($resultMessage)")
            }
            return jsonResponse.getBoolean("available")
        } catch (ex: IOException) {
            Log.e("SAMSUNG io", ex.message, ex)
            throw Exception("something went wrong (IOException), " + ex.message)
        } catch (e: JSONException) {
            Log.e("SAMSUNG io 2", e.message, e)
            throw Exception("something went wrong, receive wrong formatted response, " + e.message)
        }
    }

    /**
     * @param modelName mandatory field (check CMN API spec. for device SPEC name)
     * @return the device availability query URL
     */
    private fun makeUrl(modelName: String, countryCode: String, serviceType: String): String {
        // For example, serviceType WALLET, modelName M1 and countryCode US give the base query
        // followed by serviceType=WALLET&modelName=M1&countryCode=US. Values are appended without
        // URL encoding.
        val sb = StringBuilder(64)
        sb.append("https://api-us3.mpay.samsung.com/wallet/cmn/v2.0/device/available?serviceType=")
        sb.append(serviceType)
        sb.append("&modelName=")
        sb.append(modelName)
        if (countryCode.isNotEmpty()) {
            sb.append("&countryCode=")
            sb.append(countryCode)
        }
        return sb.toString()
    }

    /**
     * Fixed inputs that checkSamsungWallet passes to the query; PARTNER_CODE ends up in the
     * partnerCode header.
     */
    companion object {
        private const val COUNTRY_CODE_US = "US"
        private const val SERVICE_TYPE_WALLET = "WALLET"
        private const val PARTNER_CODE = "YOUR_PARTNER_CODE"
    }

}
