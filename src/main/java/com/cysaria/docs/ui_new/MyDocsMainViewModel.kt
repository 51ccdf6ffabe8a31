/*
 * Backs the My Documents main screen by holding one MyDocsTypeUiState flow per document kind
 * (driving licences, vehicles, plates, parking, certificates, scooter permits, driving learning
 * permits) plus a screen-wide MyDocScreenUiState. Every load method goes through callGetDocument,
 * which marks the flow Loading, launches the request in viewModelScope and later resolves it to
 * SuccessLoaded, Empty or Error. initMyDocsMainScreen starts collectors over login status, over
 * all seven per-kind states and over a combined driving-documents response; the constructor
 * separately starts traffic-file-number observation. Before moving to a list screen, the current
 * data is copied into companion-object fields so a later load call with loadCached = true can show
 * it without a new request.
 */
package com.cysaria.docs.ui_new

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ParkingTypesResponseModel
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.dao.isContentNullOrEmpty
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.dao.DocumentsResponse
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.cards.model.DocCertificate
import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit
import com.cysaria.docs.ui_new.cards.model.DocumentTypes
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import com.cysaria.docs.ui_new.navigation.items.DocDrivingLearningPermitDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocDrivingLicenseDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocParkingDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocPlatesDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocScooterDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DocVehicleDetailsScreenRoute
import com.cysaria.docs.ui_new.navigation.items.DrivingLearningPermitDetailsScreenExtra
import com.cysaria.docs.ui_new.navigation.items.DrivingLicenseDetailsScreenExtra
import com.cysaria.docs.ui_new.navigation.items.ParkingDetailsScreenExtra
import com.cysaria.docs.ui_new.navigation.items.PlatesDetailsScreenExtra
import com.cysaria.docs.ui_new.navigation.items.ScooterDetailsScreenExtra
import com.cysaria.docs.ui_new.navigation.items.VehicleDetailsScreenExtra
import com.cysaria.docs.ui_new.navigation.list.DocCertificateListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocDrivingLearningPermitListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocDrivingLicenseListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocParkingListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocPlatesListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocScooterListScreenRoute
import com.cysaria.docs.ui_new.navigation.list.DocVehicleListScreenRoute
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three sources: rtaDataStore is read for the user type and traffic file number,
 * repository serves the document requests, and parkingRepositoryCommon serves the parking types.
 */
@HiltViewModel
class MyDocsMainViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: MyDocsRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon
) : ViewModel() {

    /**
     * Internal rather than private so classes in this module can reach the mutable flow, while
     * screens observe the read-only uiState below.
     */
    internal val _uiState = MutableStateFlow(MyDocScreenUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Derived from uiState and passed through distinctUntilChanged, so its collector runs only
     * when the derived value changes, not on every uiState emission such as an error-sheet toggle.
     */
    private val isUserLoggedIn = UserLoggedInFlow(uiState).distinctUntilChanged()

    /**
     * Same pattern as isUserLoggedIn; loadDocs collects it, so document loading follows changes in
     * the derived traffic-file value rather than every screen-state update.
     */
    private val loadTrafficFileNumber =
        HasTrafficFileNumberFlow(uiState).distinctUntilChanged()

    /**
     * Must be set through setController before any navigate method runs; reading a lateinit var
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private var isErrorBottomSheetDisplayedAtLeastOneTime = false // Set once the error bottom sheet has been shown.

    /**
     * Holds the single combined response for the three driving document types; it is not exposed,
     * and only the collector started in handleAllThreeDrivingDocumentsTypesUiStateUpdates consumes
     * it.
     */
    private val _getAllThreeDrivingDocTypesState = MutableStateFlow<MyDocsTypeUiState<DocumentsResponse>>(MyDocsTypeUiState.Empty())

    /**
     * Internal like _uiState, so module classes can update it alongside the public read-only view.
     */
    internal val _driverLicenseState = MutableStateFlow<MyDocsTypeUiState<List<DocData>>>(MyDocsTypeUiState.Empty())
    val driverLicenseState = _driverLicenseState.asStateFlow()

    internal val _vehicleState = MutableStateFlow<MyDocsTypeUiState<List<DocData>>>(MyDocsTypeUiState.Empty())
    val vehiclesState = _vehicleState.asStateFlow()

    internal val _platesState = MutableStateFlow<MyDocsTypeUiState<List<DocData>>>(MyDocsTypeUiState.Empty())
    val platesState = _platesState.asStateFlow()

    private val _parkingState =
        MutableStateFlow<MyDocsTypeUiState<ParkingTypesResponseModel>>(MyDocsTypeUiState.Empty())
    val parkingState = _parkingState.asStateFlow()

    private val _certificateState = MutableStateFlow<MyDocsTypeUiState<List<DocCertificate>>>(MyDocsTypeUiState.Empty())
    val certificateState = _certificateState.asStateFlow()

    private val _scooterState = MutableStateFlow<MyDocsTypeUiState<List<DocScooterPermit>>>(MyDocsTypeUiState.Empty())
    val scooterState = _scooterState.asStateFlow()

    private val _drivingLearningPermitsState =
        MutableStateFlow<MyDocsTypeUiState<List<DocDrivingLearningPermit>>>(MyDocsTypeUiState.Empty())
    val drivingLearningPermitsState = _drivingLearningPermitsState.asStateFlow()

    /**
     * Each call launches three long-lived coroutines plus the user-type observer, all tied to
     * viewModelScope, so calling it again adds another set of collectors rather than replacing the
     * first.
     */
    fun initMyDocsMainScreen() {
        // Update User Login Status
        getUserType(rtaDataStore)
        // Init methods
        viewModelScope.launch {
            // The collector is handed the view model itself, so whatever it does on a login-status
            // change goes through this instance.
            isUserLoggedIn.collect(DocsMainScreenCollector(this@MyDocsMainViewModel))
        }
        // Handle State Of Error BottomSheet & Empty Screen
        handleStateOfErrorBottomSheetAndEmptyScreen()
        // Handle All Three Doc States
        handleAllThreeDrivingDocumentsTypesUiStateUpdates()
    }

    private fun handleStateOfErrorBottomSheetAndEmptyScreen() {
        viewModelScope.launch {
            // All seven per-kind states are combined here, so the error sheet and empty screen
            // react to any one of them changing.
            ErrorAndEmptyFlow(
                driverLicenseState,
                vehiclesState,
                parkingState,
                platesState,
                certificateState,
                scooterState,
                drivingLearningPermitsState
            ).collect(ErrorStateCollector(this@MyDocsMainViewModel))
        }
    }

    private fun handleAllThreeDrivingDocumentsTypesUiStateUpdates() {
        viewModelScope.launch { _getAllThreeDrivingDocTypesState.collect(DrivingDocumentsStateCollector(this@MyDocsMainViewModel)) }
    }

    private fun getUserType(rtaDataStore: RtaDataStore) {
        viewModelScope.launch { observeUserType(rtaDataStore) }
    }

    private fun getTFN(rtaDataStore: RtaDataStore) {
        viewModelScope.launch { observeTfn(rtaDataStore) }
    }

    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * Traffic-file-number observation starts as soon as the view model is constructed, ahead of
     * initMyDocsMainScreen.
     */
    init {
        getTFN(rtaDataStore)
    }

    /**
     * Each call launches another collector on the distinct traffic-file flow; repeated calls stack
     * collectors in viewModelScope.
     */
    internal fun loadDocs() {
        viewModelScope.launch { loadTrafficFileNumber.collect(DocsLoadCollector(this@MyDocsMainViewModel)) }
    }

    // Load methods
    fun loadVehicle(loadCached: Boolean = false) {
        // The cache is used only when asked for and non-empty; a null or empty cache falls through
        // to a network call. For example, if navigateToVehicleList stored three items,
        // loadVehicle(true) emits SuccessLoaded with those three and makes no request.
        if (loadCached && !tempVehicleDocDataList.isNullOrEmpty()) {
            _vehicleState.update { MyDocsTypeUiState.SuccessLoaded(tempVehicleDocDataList!!) }
            return
        }
        callGetDocument(
            _vehicleState,
            { repository.getDocuments(DocumentTypes.VEHICLE_LICENSE) },
            VehicleListEmpty
        )
    }

    /**
     * Results land in the private combined state, and ResponseNullOrEmptyCheck decides whether
     * that response counts as Empty.
     */
    internal fun loadAllThreeDrivingDocTypesInOneRequest() {
        // We are calling all 3 here then the other states for each doc will listen to this state updates.
        callGetDocument(
            _getAllThreeDrivingDocTypesState,
            { repository.getAllDocumentsTypesV2() },
            ResponseNullOrEmptyCheck
        )
    }

    fun loadDriver(loadCached: Boolean = false) {
        if (loadCached && !tempDriverLicenseDocDataList.isNullOrEmpty()) {
            _driverLicenseState.update { MyDocsTypeUiState.SuccessLoaded(tempDriverLicenseDocDataList!!) }
            return
        }
        callGetDocument(
            _driverLicenseState,
            { repository.getDocuments(DocumentTypes.DRIVING_LICENSE) },
            DriverListEmpty
        )
    }

    fun loadPlates(loadCached: Boolean = false) {
        if (loadCached && !tempPlatesDocDataList.isNullOrEmpty()) {
            _platesState.update { MyDocsTypeUiState.SuccessLoaded(tempPlatesDocDataList!!) }
            return
        }
        callGetDocument(
            _platesState,
            { repository.getDocuments(DocumentTypes.PLATE_OWNERSHIP_CERTIFICATE) },
            PlatesListEmpty
        )
    }

    fun loadParking(loadCached: Boolean = false) {
        if (loadCached && !tempParkingTypesResponseModel.isContentNullOrEmpty()) {
            _parkingState.update { MyDocsTypeUiState.SuccessLoaded(tempParkingTypesResponseModel!!) }
            return
        }
        // The lambda reads uiState.value.trafficFileNumber only when the request is actually
        // invoked, so it uses whatever number is current at that moment.
        callGetDocument(
            _parkingState,
            { parkingRepositoryCommon.getCombinedPodPermitsAndSeasonalCardTypes(uiState.value.trafficFileNumber) },
            ParkingEmpty
        )
    }

    fun loadCertificate(loadCached: Boolean = false) {
        if (loadCached && !tempCertificationList.isNullOrEmpty()) {
            _certificateState.update { MyDocsTypeUiState.SuccessLoaded(tempCertificationList!!) }
            return
        }
        callGetDocument(
            _certificateState,
            { repository.getReportAndCertificates() },
            CertificateListEmpty
        )
    }

    fun loadScooter(loadCached: Boolean = false) {
        if (loadCached && !tempScooterList.isNullOrEmpty()) {
            _scooterState.update { MyDocsTypeUiState.SuccessLoaded(tempScooterList!!) }
            return
        }
        callGetDocument(_scooterState, { repository.getEScooterLicense() }, ScooterListEmpty)
    }

    /**
     * The only loader that passes considerErrorAsEmptyCase = true, so its non-internal-server
     * errors show the empty state instead of an error with retry.
     */
    fun loadMyDrivingLearningPermitsDoc(loadCached: Boolean = false) {
        if (loadCached && !tempMyDrivingLearningPermitsDocList.isNullOrEmpty()) {
            _drivingLearningPermitsState.update { MyDocsTypeUiState.SuccessLoaded(tempMyDrivingLearningPermitsDocList!!) }
            return
        }
        callGetDocument(
            _drivingLearningPermitsState,
            { repository.getMyDrivingLearningPermitsDoc() },
            DrivingLearningPermitListEmpty,
            true
        )
    }

    // Shared loader used by every document type.
    private fun <R> callGetDocument(
        uiState: MutableStateFlow<MyDocsTypeUiState<R>>,
        request: suspend () -> Flow<NetworkResult<R>>,
        isEmptyData: (R) -> Boolean,
        considerErrorAsEmptyCase: Boolean = false // When true, errors other than internal server errors show the empty state.
    ) {
        // This guard keeps repeated taps or retries from starting parallel requests for the same
        // flow. The cache branches in the load methods run before this point, so a cached reload
        // is not blocked by it.
        if (uiState.value is MyDocsTypeUiState.Loading) return
        // The flow is set to Loading synchronously before the launch, so a second call made before
        // the coroutine starts already hits the guard above.
        uiState.update { MyDocsTypeUiState.Loading() }

        viewModelScope.launch {
            // collectGetDocument also receives the request itself and both flags, which is what
            // handleErrorDocumentCall needs to build a retry.
            collectGetDocument(request, uiState, isEmptyData, considerErrorAsEmptyCase)
        }
    }

    /**
     * Success becomes SuccessLoaded only when dataModel is non-null and isEmptyData returns false;
     * a null dataModel and data that isEmptyData flags both give Empty, so screens never see
     * SuccessLoaded with nothing in it.
     */
    internal fun <R> handleSuccessDocumentCall(
        uiState: MutableStateFlow<MyDocsTypeUiState<R>>,
        isEmptyData: (R) -> Boolean,
        response: NetworkResult.Success<R>
    ) {
        uiState.update {
            response.dataModel?.let { data ->
                if (!isEmptyData(data))
                    MyDocsTypeUiState.SuccessLoaded(data)
                else
                    MyDocsTypeUiState.Empty()
            } ?: MyDocsTypeUiState.Empty()
        }
    }

    internal fun <R> handleErrorDocumentCall(
        uiState: MutableStateFlow<MyDocsTypeUiState<R>>,
        considerErrorAsEmptyCase: Boolean,
        response: NetworkResult<R>,
        request: suspend () -> Flow<NetworkResult<R>>,
        isEmptyData: (R) -> Boolean
    ) {
        uiState.update {
            // asErrorEntity is read fresh here and again in the else branch; an Empty result
            // carries no retry, so the user can only reload through another load call.
            if (considerErrorAsEmptyCase && !response.asErrorEntity().isInternalServerError) {
                MyDocsTypeUiState.Empty()
            } else {
                // The retry re-runs callGetDocument with the same arguments. It passes the Loading
                // guard because the flow holds Error at that point, then sets Loading again.
                MyDocsTypeUiState.Error(errorEntity = response.asErrorEntity(), retry = {
                    callGetDocument(
                        uiState,
                        request,
                        isEmptyData,
                        considerErrorAsEmptyCase
                    )
                })
            }
        }
    }

    /**
     * The sheet is shown when it is requested and either it is already showing or it has never
     * been shown. Trace: the first call with (e, true) shows it and sets the flag;
     * resetIsShowErrorBottomSheet hides it; a later (e2, true) finds the sheet hidden and the flag
     * set, so it stays hidden while errorEntity still becomes e2.
     */
    internal fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update { state ->
            val showErrorBottomSheet = (isShowErrorBottomSheet && uiState.value.isShowErrorBottomSheet) || (
                    !isErrorBottomSheetDisplayedAtLeastOneTime && isShowErrorBottomSheet)
            if (showErrorBottomSheet) {
                isErrorBottomSheetDisplayedAtLeastOneTime = true
            }
            state.copy(
                isShowErrorBottomSheet = showErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Keeps the current errorEntity and hides the sheet; the once-shown flag is never cleared, so
     * later errors will not reopen it.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity, false)
    }

    private fun navigateToLinkTrafficFile() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }

    private fun navigateToCreateAccount() {
        navController.navigate(AuthenticationDirection.createUserContactDetailsScreen.destination)
    }

    private fun navigateToLogin() {
        navController.navigate(AuthenticationDirection.loginRootDirection("").destination)
    }

    fun navigateToVehicleDetails(docData: DocData) {
        DocVehicleDetailsScreenRoute.navigateTo(
            navController,
            VehicleDetailsScreenExtra(docData)
        )
    }

    /**
     * Every navigateTo…List method copies the current state through checkAndReturnCachedList into
     * its companion field before navigating, which is what lets the matching load method with
     * loadCached = true skip the request.
     */
    fun navigateToVehicleList() {
        tempVehicleDocDataList = vehiclesState.value.checkAndReturnCachedList()
        DocVehicleListScreenRoute.navigateTo(navController)
    }

    fun navigateToParkingDetails(
        podPermitCardObject: PodPermitCardObject? = null,
        seasonalCardsResponse: SeasonalCardsResponse? = null
    ) {
        DocParkingDetailsScreenRoute.navigateTo(
            navController,
            ParkingDetailsScreenExtra(podPermitCardObject, seasonalCardsResponse)
        )
    }

    fun navigateToParkingList() {
        tempParkingTypesResponseModel = parkingState.value.checkAndReturnCachedList()
        DocParkingListScreenRoute.navigateTo(navController)
    }

    fun navigateToPlatesDetails(docData: DocData) {
        DocPlatesDetailsScreenRoute.navigateTo(
            navController,
            PlatesDetailsScreenExtra(docData)
        )
    }

    fun navigateToPlatesList() {
        tempPlatesDocDataList = platesState.value.checkAndReturnCachedList()
        DocPlatesListScreenRoute.navigateTo(navController)
    }

    fun navigateToDrivingLicenseDetails(docData: DocData) {
        DocDrivingLicenseDetailsScreenRoute.navigateTo(
            navController,
            DrivingLicenseDetailsScreenExtra(docData)
        )
    }

    fun navigateToDrivingLicenseList() {
        tempDriverLicenseDocDataList = driverLicenseState.value.checkAndReturnCachedList()
        DocDrivingLicenseListScreenRoute.navigateTo(navController)
    }

    fun navigateToCertificateList(isCertificate: Boolean) {
        tempCertificationList = certificateState.value.checkAndReturnCachedList()
        Log.d("certificateState", "navigateToCertificateList: $tempCertificationList")

        DocCertificateListScreenRoute.navigateTo(navController, isCertificate)
    }

    fun navigateToScooterDetailsScreen(scooterDoc: DocScooterPermit) {
        DocScooterDetailsScreenRoute.navigateTo(navController, ScooterDetailsScreenExtra(scooterDoc))
    }

    fun navigateToScooterList() {
        tempScooterList = scooterState.value.checkAndReturnCachedList()
        DocScooterListScreenRoute.navigateTo(navController)
    }

    fun navigateToDrivingLearningPermitDetailsScreen(doc: DocDrivingLearningPermit) {
        DocDrivingLearningPermitDetailsScreenRoute.navigateTo(
            navController,
            DrivingLearningPermitDetailsScreenExtra(doc)
        )
    }

    fun navigateToDrivingLearningPermitList() {
        tempMyDrivingLearningPermitsDocList =
            drivingLearningPermitsState.value.checkAndReturnCachedList()
        DocDrivingLearningPermitListScreenRoute.navigateTo(navController)
    }

    /**
     * Only ComponentClickedEvent is acted on; the context variant and every other event are
     * ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            is CommonEvent.ComponentClickedEventContext -> {}
            else -> {}
        }
    }

    /**
     * Both plain string keys and MainModuleEventKeys names are matched, and a key that matches
     * neither does nothing. Kotlin's when takes the first matching branch, so a literal listed
     * earlier wins over an enum name with the same text.
     */
    private fun handleClickActionEvent(key: String) {
        when (key) {
            "NavigateToLogin" -> {
                navigateToLogin()
            }

            "NavigateToCreateAccount" -> {
                navigateToCreateAccount()
            }

            "LinkTrafficFile" -> {
                navigateToLinkTrafficFile()
            }

            MainModuleEventKeys.NavigateToLogin.name -> {
                navigateToLogin()
            }

            MainModuleEventKeys.BACK_CLICKED.name -> {
                // Back goes forward to the service details destination through navigate rather
                // than popping the back stack.
                navController.navigate(ServicesDirection.serviceDetails.destination)
            }
        }
    }

    /**
     * These fields belong to the class, not to an instance, so they outlive any one view model and
     * are shared by all of them. The list navigation methods replace them, and only the load
     * methods read them, and only when loadCached is true.
     */
    companion object{
        private var tempVehicleDocDataList: List<DocData>? = null
        private var tempDriverLicenseDocDataList: List<DocData>? = null
        private var tempPlatesDocDataList: List<DocData>? = null
        private var tempParkingTypesResponseModel: ParkingTypesResponseModel? = null
        private var tempCertificationList: List<DocCertificate>? = null
        private var tempScooterList: List<DocScooterPermit>? = null
        private var tempMyDrivingLearningPermitsDocList: List<DocDrivingLearningPermit>? = null
    }
}
