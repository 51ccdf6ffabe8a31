/*
 * Drives a documents screen whose tabs load driving licenses, vehicle licenses, parking permit
 * cards and plate ownership certificates, and lets the user share an image or open a wallet link
 * for a document. All screen data lives in one MyDocsState held by a StateFlow; every update
 * copies the latest value through build and publishes the result, so coroutines running at the
 * same time each merge only the fields they set. Selecting a tab picks a repository call, each
 * call sets isLoading before launching and clears it when results arrive, and failures pass
 * through parseErrorMessage into the remote error sheet fields. Construction starts the login and
 * traffic file number collectors and a device wallet check, and setController must run before any
 * navigation.
 */
package com.cysaria.docs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.getBitmapFromView
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Uses the data store for login and traffic file state, the docs repository for documents and
 * wallet data, and the common parking repository for permit and seasonal cards.
 */
class MyDocsViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: MyDocsRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon
) : ViewModel() {

    /**
     * Set only by setController; every navigation helper and the BACK_CLICKED handler read it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Mutable source behind uiState; every write replaces the whole value with uiState.value.build
     * { ... }, so fields set by other coroutines are carried over.
     */
    private val _uiState = MutableStateFlow(MyDocsState())
    val uiState: StateFlow<MyDocsState> = _uiState
    /**
     * Starts at -1 so the first selectTab call, whatever its index, always differs and triggers a
     * load. getDocuments also reads it when results arrive to decide which document field to fill.
     */
    var currentTabIndex: Int = -1
    var userType = false

    /**
     * Runs at construction, so the data store collectors and the brand check start before any tab
     * is selected, and trafficFileNumber may still be empty when the first tab loads.
     */
    init {
        initUserType();
        checkSamsungWallet();
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Reloads only when the index changes, so repeated taps on the open tab do nothing. Example:
     * the first call with the default 0 compares -1 to 0 and fetches driving licenses; a second
     * selectTab(0) returns at once. Indexes outside 0..3 still update currentTabIndex but start no
     * request.
     */
    fun selectTab(selectedTabIndex: Int = 0) {
        if (currentTabIndex != selectedTabIndex) {
            currentTabIndex = selectedTabIndex
            when (selectedTabIndex) {
                0 -> getDocuments("DRIVING_LICENSE")
                1 -> getDocuments(documentType = "VEHICLE_LICENSE")
                2 -> getParkingCards()
                3 -> getDocuments("PLATE_OWNERSHIP_CERTIFICATE")
            }
        }
    }

    /**
     * Two independent collectors, one per data store flow; each runs for the ViewModel's lifetime
     * and rewrites only its own fields on every emission.
     */
    private fun initUserType() {
        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect {
                // The login flag also sets the state's userType to the enum name, LOGGED_IN or
                // GUEST, as a string.
                _uiState.value = uiState.value.build {
                    isUserLoggedIn = it
                    userType =
                        (if (it) UserType.LOGGED_IN else UserType.GUEST).name
                }
            }

        }
        viewModelScope.launch {
            rtaDataStore.getTFN().collect {
                _uiState.value = uiState.value.build {
                    trafficFileNumber = it
                }
            }
        }
    }

    /**
     * Routes events from shared UI components by type; context click events and any other event
     * types are ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }
            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }
            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }
            is CommonEvent.ComponentClickedEventContext -> {

            }
            else -> {}
        }
    }


    /**
     * Matches the plain string keys first, then the MainModuleEventKeys names; both login keys
     * lead to the same screen, and an unmatched key does nothing.
     */
    private fun handleClickActionEvent(key: String) {
        if (key == "NavigateToLogin") {
            navigateToLogin()
        } else if (key == "NavigateToCreateAccount") {
            navigateToCreateAccount()
        } else if (key == MainModuleEventKeys.NavigateToLogin.name) {
            navigateToLogin()
        } else if (key == MainModuleEventKeys.BACK_CLICKED.name) {
            // The back key navigates forward to the service details destination rather than
            // popping the back stack.
            navController.navigate(ServicesDirection.serviceDetails.destination)
        }
    }

    private fun navigateToCreateAccount() {
        navController.navigate(
            AuthenticationDirection.createUserContactDetailsScreen.destination
        )
    }

    private fun navigateToLogin() {
        // Opens the login root with an empty string argument.
        navController.navigate(
            AuthenticationDirection.loginRootDirection("").destination
        )
    }

    private fun handleFocusedEvent(key: String, focussed: Boolean) {
        TODO("Not yet implemented")
    }

    private fun handleChangedEvent(key: String, value: String) {
        TODO("Not yet implemented")
    }

    /**
     * Sends whatever getBitmapFromView produces for the bitmap as the EXTRA_STREAM of a multi-item
     * send, wrapped in a chooser with no title; the context must be able to start activities.
     */
    fun shareImage(context: Context, bitmap: Bitmap) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putExtra(
                Intent.EXTRA_STREAM,
                getBitmapFromView(bitmap, context)
            )


            type = "image/*"
        }
        context.startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * Shows the loader, then collects the repository flow for the given type. Every emission,
     * success or failure, clears isLoading first.
     */
    private fun getDocuments(documentType: String = "PLATE_OWNERSHIP_CERTIFICATE") {
        System.out.println("documentType-> $documentType")
        //loader
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            repository.getDocuments(documentType).collect {
                //loader
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                Log.e("Zones", it.toString())
                // Any result that isn't Success goes to parseErrorMessage; a Success with null
                // data changes nothing beyond the loader.
                when (it) {
                    is NetworkResult.Success -> {
                        it.data?.let { data ->
                            Log.e(
                                "Remote Data Features",
                                data.toString()
                            )
                            // The target field follows currentTabIndex as it is when the result
                            // arrives, not the requested type, and index 2 has no branch here
                            // because that tab loads through getParkingCards.
                            when (currentTabIndex) {
                                0 ->
                                    _uiState.value = uiState.value.build {
                                        drivingLicense = data.response.drivingLicense
                                        // Counts for all three document types are merged on every
                                        // tab: a non-null count overwrites, a null one keeps the
                                        // stored value. Example: counts of 3, null and 1 set the
                                        // driving license count to 3 and plate ownership to 1 and
                                        // leave the vehicle count as it was.
                                        data.count.run {
                                            drivingLicenseCount?.let { count ->
                                                this@build.drivingLicenseCount = count
                                            }
                                            vehicleLicenseCount?.let { count ->
                                                this@build.vehicleLicenseCount = count
                                            }
                                            plateOwnershipCertificateCount?.let { count ->
                                                this@build.plateOwnershipCertificateCount = count
                                            }

                                        }

                                    }
                                1 ->
                                    _uiState.value = uiState.value.build {
                                        vehicleLicense = data.response.vehicleLicense

                                        // Same merge rule as the driving license branch, so counts
                                        // for tabs not on screen stay current too.
                                        data.count.run {
                                            drivingLicenseCount?.let { count ->
                                                this@build.drivingLicenseCount = count
                                            }
                                            vehicleLicenseCount?.let { count ->
                                                this@build.vehicleLicenseCount = count
                                            }
                                            plateOwnershipCertificateCount?.let { count ->
                                                this@build.plateOwnershipCertificateCount = count
                                            }

                                        }
                                    }
                                3 -> {
                                    _uiState.value = uiState.value.build {
                                        plateOwnerShip = data.response.plateOwnerShip

                                        data.count.run {
                                            drivingLicenseCount?.let { count ->
                                                this@build.drivingLicenseCount = count
                                            }
                                            vehicleLicenseCount?.let { count ->
                                                this@build.vehicleLicenseCount = count
                                            }
                                            plateOwnershipCertificateCount?.let { count ->
                                                this@build.plateOwnershipCertificateCount = count
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                    else -> {
                        parseErrorMessage(it.message)
                    }
                }

            }
        }
    }

    /**
     * Loads parking permit cards for tab 2. The loader set here is not cleared in this method; it
     * is cleared by hideLoader at the end of getSeasonalCardTypes.
     */
    private fun getParkingCards() {
        //loader
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            parkingRepositoryCommon.getPodPermitsCards().collect {
                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getPodPermitsDetails", it.data.toString())
                        it.data?.let { data->

                            _uiState.value = uiState.value.build {
                                val gson=Gson()
                                // Serializes data as a LinkedHashMap and parses it back into
                                // GetPodPermitsCardsResponse, turning the loosely typed payload
                                // into the typed class by matching JSON field names.
                                val podpermits = gson.fromJson(gson.toJson(data, LinkedHashMap::class.java),GetPodPermitsCardsResponse::class.java)
                                Log.e("getPodPermitsDetails2", podpermits.toString())
                                // podCardsList keeps its previous value when either level of the
                                // nested response is null.
                                podpermits.getApplicationsWithDetails?.applications?.let { podcards->
                                    podCardsList = podcards
                                }
                                // Seasonal card types are fetched only once a traffic file number
                                // is known; this check reads the state copy inside build.
                                if(trafficFileNumber.isNotEmpty()){
                                    getSeasonalCardTypes()
                                }

                            }

                        }

                    }
                    else -> {
                        parseErrorMessage(it.message)
                        // On failure the error sheet is raised, but seasonal card types are still
                        // fetched when a traffic file number exists, so that list can load even if
                        // permit cards fail.
                        if(uiState.value.trafficFileNumber.isNotEmpty()){
                            getSeasonalCardTypes()
                        }
                    }
                }

            }
        }
    }

    /**
     * Fetches seasonal card types for the parking tab and publishes seasonalCardList on success;
     * errors go to parseErrorMessage. Called from getParkingCards when a traffic file number
     * exists, and also callable from outside.
     */
    fun getSeasonalCardTypes() {
        viewModelScope.launch {
            parkingRepositoryCommon.getSeasonalCardTypes().collect {
                _uiState.value = uiState.value.build {
                }

                when (it) {
                    is NetworkResult.Success -> {
                        Log.e("getCardTypes", it.data.toString())
                        it.data?.let { data->

                            _uiState.value = uiState.value.build {
                                seasonalCardList = data.seasonalCardsListResponse

                            }
                        }

                    }
                    else -> {
                        parseErrorMessage(it.message)
                    }
                }

                // Each emission ends with hideLoader, which suspends this collector for two
                // seconds before isLoading turns false.
                hideLoader()

            }
        }
    }

    /**
     * Suspends for 2000 ms and then clears isLoading; being a suspend function it runs inside the
     * caller's viewModelScope coroutine, so cancelling that scope during the delay also skips the
     * reset.
     */
    suspend fun hideLoader(){
        delay(2000)
        _uiState.value = uiState.value.build {
            isLoading = false
        }
    }
    /**
     * Turns an error body into error sheet state. A null body does nothing; a body that is not
     * valid JSON still shows the sheet, with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let { errorResponse ->
            try {

                val jsonObj = JSONObject(errorResponse);
                System.out.println("Des->" + jsonObj.getString("errorDescription"))
                _uiState.value = uiState.value.build {
                    // A description field, when present, becomes the message, with null mapped to
                    // an empty string.
                    if (jsonObj.has("errorDescription")) {
                        remoteErrorMessage =
                            jsonObj.getString("errorDescription") ?: ""
                    } else {
                        remoteErrorMessage = "Internal server error"
                    }
                    error = true
                    isRemoteErrorSheetVisible = true
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ""
                    error = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * Sets the sheet flag to null, not false, and leaves remoteErrorMessage and error untouched.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            isRemoteErrorSheetVisible = null
        }
    }

    fun navigateToLinkTrafficFile() {
        navController.navigate(
            DashboardDirection.linkTrafficFile.destination
        )
    }

    /**
     * Shows the loader and requests driver wallet data for the traffic file number in state at
     * call time; an empty number is still sent.
     */
    fun getDriverWallet(context: Context) {
        //loader
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            repository.getDriverWallet(uiState.value.trafficFileNumber).collect {
                //loader
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                Log.e("wallet", it.toString())
                when (it) {
                    is NetworkResult.Success -> {
                        //handle wallet
                        var url: URL? = null
                        try {
                            // On success the cdata value from the response is appended to a fixed
                            // wallet link; if data or cdata is null, the text null is
                            // interpolated.
                            url =
                                URL("https://a.swallet.link/atw/v1/YOUR_CARD_ID#Clip?cdata=${it.data?.cdata}")
                            Log.e("url", url.toString())
                        } catch (e1: MalformedURLException) {
                            e1.printStackTrace()
                        }
                        var con: HttpsURLConnection? = null
                        try {
                            con = url!!.openConnection() as HttpsURLConnection
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                        // The same link is parsed as a Uri and opened with ACTION_VIEW from the
                        // activity found through context; if findActivity returns null, nothing is
                        // opened and no error is shown.
                        val openURL = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://a.swallet.link/atw/v1/YOUR_CARD_ID#Clip?cdata=${it.data?.cdata}")
                        )
                        val activity = context.findActivity()
                        activity?.startActivity(openURL)
                    }
                    else -> {
                        // Failures are only logged; unlike the document loaders, no error sheet is
                        // raised.
                        Log.e("wallet", it.toString())
                    }
                }

            }
        }
    }

    /**
     * Same flow as getDriverWallet, but the wallet data is requested by plate number, category and
     * code and appended to a different fixed link.
     */
    fun getVehicleWallet(
        context: Context,
        plateNumber: String,
        plateCategory: String,
        plateCode: String
    ) {
        //loader
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            repository.getVehicleWallet(plateNumber, plateCategory, plateCode).collect {
                //loader
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                Log.e("wallet", it.toString())
                when (it) {
                    is NetworkResult.Success -> {
                        //handle wallet
                        var url: URL? = null
                        try {
                            url =
                                URL("https://a.swallet.link/atw/v1/YOUR_PARTNER_CODE#Clip?cdata=${it.data?.cdata}")
                            Log.e("url", url.toString())
                        } catch (e1: MalformedURLException) {
                            e1.printStackTrace()
                        }
                        var con: HttpsURLConnection? = null
                        try {
                            con = url!!.openConnection() as HttpsURLConnection
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                        val openURL = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://a.swallet.link/atw/v1/YOUR_PARTNER_CODE#Clip?cdata=${it.data?.cdata}")
                        )
                        val activity = context.findActivity()
                        activity?.startActivity(openURL)
                    }
                    else -> {
                        Log.e("wallet", it.toString())
                    }
                }

            }
        }
    }

    /**
     * Called from init. The support flag depends only on an exact, case-sensitive brand match; the
     * availability query that follows only logs its answer and never updates state.
     */
    fun checkSamsungWallet() {
        if (android.os.Build.BRAND == "samsung") {
            _uiState.value = uiState.value.build {
                isSupportingSamsungWallet = true
            }
            // blocking network query, kept off the main thread
            viewModelScope.launch(Dispatchers.IO) {
                val deviceModelName =
                    android.os.Build.MODEL //(Mandatory parameter): the device's model name
                // Country code is fixed and non-empty, so makeUrl always adds it to the query.
                val countryCode = "US"
                val serviceType =
                    "WALLET"//(Mandatory parameter)
                val partnerCode =
                    "YOUR_PARTNER_CODE" //(Mandatory parameter)

                try {
                    val isSupported =
                        checkWalletSupported(deviceModelName, countryCode, serviceType, partnerCode)
                    Log.d(
                        "SAMSUN", String.format(
                            "query for model(%s), countryCode(%s), serviceType(%s), partnerCode(%s) / wallet supported? (%s)",
                            deviceModelName,
                            countryCode,
                            serviceType,
                            partnerCode,
                            isSupported
                        )
                    )

                    Log.d("SAMSUN", isSupported.toString())

                } catch (e: Exception) {
                    // Every failure from checkWalletSupported, including validation errors and
                    // rewrapped network or parse errors, ends here and is only logged.
                    Log.e("SAMSUNG ex", e.message, e)
                }
            }
        } else {
            _uiState.value = uiState.value.build {
                isSupportingSamsungWallet = false
            }
        }
    }

    /**
     * Asks the availability endpoint whether this device model supports the wallet service. Model
     * name, service type and partner code must be non-empty or it throws before any request;
     * country code is optional. It blocks on the network, so it must run off the main thread, as
     * checkSamsungWallet does on Dispatchers.IO.
     */
    @Throws(Exception::class)
    private fun checkWalletSupported(
        modelName: String?, countryCode: String?,
        serviceType: String?, partnerCode: String?
    ): Boolean {

        if (modelName == null || modelName.isEmpty()) {
            Log.e("SAMSUNG", "model name is mandatory parameter")
            throw java.lang.Exception("something went wrong (failed to get device model name)")
        }

        if (serviceType == null || serviceType.isEmpty()) {
            Log.e("SAMSUNG", "serviceType is mandatory parameter")
            throw java.lang.Exception("something went wrong (failed to get device serviceType)")
        }

        if (partnerCode == null || partnerCode.isEmpty()) {
            Log.e("SAMSUNG", "partnerCode is mandatory parameter")
            throw java.lang.Exception("something went wrong (failed to get device partnerCode)")
        }

        val urlString = makeUrl(modelName, countryCode, serviceType)

        Log.i("SAMSUNG", "urlString: $urlString")

        try {
            val url = URL(urlString)
            val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
            // The partner code travels as a request header, not in the query string built by
            // makeUrl.
            conn.setRequestProperty("partnerCode", partnerCode)
            conn.requestMethod = "GET"

            val responseCode: Int = conn.responseCode
            Log.i("SAMSUNG", "responseCode: $responseCode")

            val br: BufferedReader
            // A 200 reads the body from inputStream; any other status reads errorStream, so an
            // error body that is JSON is still parsed below.
            if (responseCode === 200) {
                br = BufferedReader(InputStreamReader(conn.inputStream))
            } else {
                br = BufferedReader(InputStreamReader(conn.errorStream))
            }

            var inputLine: String?
            val response = StringBuilder()
            // Lines are joined without separators, which is enough for a JSON body.
            while (br.readLine().also { inputLine = it } != null) {
                Log.i("SAMSUNG", inputLine!!)
                response.append(inputLine)
            }
            conn.disconnect()
            br.close()

            val jsonObject = JSONObject(response.toString())

            val resultCode: String = jsonObject.getString("resultCode")
            val resultMessage: String = jsonObject.getString("resultMessage")
            // Only resultCode 0 together with resultMessage SUCCESS yields the available flag; any
            // other pair throws with both values, and a missing key throws JSONException, which is
            // rewrapped below.
            if ("0" == resultCode && "SUCCESS" == resultMessage) {
                return jsonObject.getBoolean("available")
            }

            throw java.lang.Exception(
                "something went wrong, resultCode(" + resultCode
                        + "), resultMessage(" + resultMessage + ")"
            )
        } catch (e: IOException) {
            // IO and JSON failures are logged and rethrown as a plain Exception, so callers see
            // one exception type with the cause's message appended.
            Log.e("SAMSUNG io", e.message, e)
            throw java.lang.Exception("something went wrong (IOException), " + e.message)
        } catch (e: JSONException) {
            Log.e("SAMSUNG io 2", e.message, e)
            throw java.lang.Exception("something went wrong, receive wrong formatted response, " + e.message)
        }
    }

    /**
     * Appends serviceType, modelName and, when non-empty, countryCode to the endpoint as query
     * parameters, without URL encoding. Example: model A1, country US and service WALLET give the
     * endpoint followed by ?serviceType=WALLET&modelName=A1&countryCode=US.
     */
    private fun makeUrl(modelName: String, countryCode: String?, serviceType: String): String {
        val urlApi = "https://api-us3.mpay.samsung.com/wallet/cmn/v2.0/device/available"
        val builder = StringBuilder(urlApi)
        builder.append("?serviceType=")
        builder.append(serviceType)
        builder.append("&modelName=")
        builder.append(modelName)

        if (countryCode != null && countryCode.isNotEmpty()) {
            builder.append("&countryCode=")
            builder.append(countryCode)
        }

        return builder.toString()
    }


}
