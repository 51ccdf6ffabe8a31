/*
 * Holds the state for a guest fines search screen, where a user looks up fines by plate, driving
 * licence, traffic file number or fine number. Creating the view model starts loading plate
 * sources and fine sources. UI events come in through handleCommonEventListener and are routed by
 * key. Each route either replaces the immutable state through a build block or starts a repository
 * flow whose collector is handed this view model. Picker choices cascade: choosing a source loads
 * its categories, and choosing a category loads its plate codes. setController must run before
 * navigation, because navController is lateinit.
 */
package com.cysaria.services.fines.guest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.GenericStringListPickerData
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineGuestModeEventKeys
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.fines.FineNumberDetails
import com.cysaria.services.dao.salik.fines.GetDrivingLicenseCountRequest
import com.cysaria.services.dao.salik.fines.GetFineNumberCountRequest
import com.cysaria.services.dao.salik.fines.GetPlateFineCountRequest
import com.cysaria.services.dao.salik.fines.GetTrafficFineCount
import com.cysaria.services.dao.salik.fines.LicenseDetails
import com.cysaria.services.dao.salik.fines.PlateDetailsRequest
import com.cysaria.services.repository.SalikRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class FinesGuestModeScreenVM@Inject constructor(private val salikRepository: SalikRepository,private val rtaDataStore: RtaDataStore,private val salikCommonRepository: SalikCommonRepository): ViewModel() {

/**
 * Written only by switchTab, and only when the page differs from the stored one.
 */
private var currentTab = 0
/**
 * Accessing this before setController has run throws UninitializedPropertyAccessException, so
 * navigateToFinesMainScreen depends on setController being called first.
 */
lateinit var navController: NavController
    /**
     * Marked internal rather than private so that code elsewhere in the same module can write it.
     * The collectors built below receive this view model instance.
     */
    internal val _uiState : MutableStateFlow<FinesGuestModeState> = MutableStateFlow(FinesGuestModeState())
    val uiState: StateFlow<FinesGuestModeState> =_uiState
    /**
     * Stores the controller and then resolves the user type, so the screen should call this once
     * it has a NavController.
     */
    fun setController(controller: NavController) {
        navController = controller
        initUserType()
    }

    /**
     * Both loads are started from the constructor, so source lists begin loading before any UI
     * event arrives. Each one sets its loading state first and then launches a separate collection
     * in viewModelScope.
     */
    init {
        fetchPlateSource()
        fetchFineSources()
    }
    fun switchTab(currentPage: Int) {
        if (currentTab != currentPage) {
            currentTab = currentPage
        }
    }
    fun initUserType() {
        // The login flag is read synchronously here, before the coroutine starts, and passed as a
        // plain value to collectUserType together with this view model.
        val isUserloggedIn = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch(
            block = { collectUserType(isUserloggedIn, this@FinesGuestModeScreenVM) }
        )
    }
    /**
     * Handles only changed, focused, clicked and object-changed events. Any other CommonEvent
     * falls into the empty else branch and is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key,event.value)
            }
            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(key = event.key,focused = event.focused)
        }
            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }
            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                handleComponentObjectChangedEvent(key = event.key,value = event.value)
            }
            else -> {}
        }
    }
    /**
     * Only the picker-item key is handled. The unchecked cast means value must be a
     * GenericStringListPickerData, or a ClassCastException is thrown. Picker types that match none
     * of the listed strings leave the state unchanged.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            FineGuestModeEventKeys.OnClickPickerItem.name -> {
                val data = (value as GenericStringListPickerData)
                when (data.type) {
                    "DrivingLicenceSource" -> {
                        _uiState.value =_uiState.value.build(block = HandleComponentObjectChangedDrivingLicenceSource(data))
                    }
                    "PlateCategory" -> {
                        // The state is updated first, so the lookups below read the new selection.
                        // The spinners store display names, so codes are recovered by name with
                        // find, which returns the first match or null. For example, if the current
                        // source name maps to code "1" and the chosen category maps to "2", plate
                        // codes are requested with ("1", "2").
                        _uiState.value = _uiState.value.build(block = HandleComponentObjectChangedPlateCategory(data))
                        val code = uiState.value.plateSourceList.find{ it.name == uiState.value.plateSourceSpinner}?.code
                        val categoryCode = uiState.value.categoriesList.find{ it.name == data.selectedItem}?.code
                        getCodesByCategory(code,categoryCode)
                    }
                    "PlateCode" -> {
                        _uiState.value = _uiState.value.build( block = HandleComponentObjectChangedPlateCode(data))
                    }
                    "FineSources" -> {
                        _uiState.value =_uiState.value.build( block =HandleComponentObjectChangedPlateSource(data))
                        // Starts the cascade. The selected name is looked up in plateSourceList,
                        // not finesSourceList, and the categories for that code are then
                        // requested.
                        val code = uiState.value.plateSourceList.find{ it.name == data.selectedItem}?.code
                        getPlateCategories(code.toString())
                    }
                    "FineSourceFineNoTab" -> _uiState.value = _uiState.value.build( block =HandleComponentObjectChangedFineSource(data))
                }
            }
        }
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    private fun handleClickActionEvent(key :String){
        // Any other click key is ignored. This one opens the traffic file number info sheet by
        // setting its status to true.
        if(key == FineGuestModeEventKeys.ShowInfoTFNSheetOnClick.name){
            resetTfnInfoSheetStatus(status = true ) //show
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        if(key == FineGuestModeEventKeys.OnClickedSearchButton.name){
            // The value picks which search to run: "0" for plate, "1" for driving licence, "2" for
            // traffic file number and "3" for fine number. Any other value does nothing.
            when(value){
                "0"->{
                    fetchFinePlateCount()
                }
                "1"->{
                    fetchFineDrivingLicenseCount()
                }
                "2"->{
                    fetchFineTrafficNoCount()
                }
                "3"->{
                    fetchFineNumberCount()
                }
            }
        }else  if(key == FineGuestModeEventKeys.OnChangePlateNumberField.name){
            _uiState.value = _uiState.value.build(block =HandleChangedEventPlateNumber(value) )
        }else  if(key == FineGuestModeEventKeys.OnChangeDrivingLicenseField.name){
            _uiState.value = _uiState.value.build(block =HandleChangedEventDrivingLicenceNumber(value) )
        }else  if(key == FineGuestModeEventKeys.OnChangeTFNField.name){
            _uiState.value =_uiState.value.build( block =HandleChangedEventTrafficFileNumber(value))
        }else  if(key == FineGuestModeEventKeys.OnChangeFineNumberField.name){
            _uiState.value = _uiState.value.build(block = HandleChangedEventFineNumber(value))
        }else  if(key == FineGuestModeEventKeys.YearChangedField.name){
            _uiState.value = _uiState.value.build(block = HandleChangedEventYear(value))
        }

    }


    private fun fetchFineSources(){
        _uiState.value = _uiState.value.build( block = FetchFineSourcesStart)
        viewModelScope.launch {
            salikRepository.fetchFineSources().collect(collector = FetchFineSourcesCollector(this@FinesGuestModeScreenVM))
        }
    }

    private fun fetchPlateSource(){
        _uiState.value =_uiState.value.build(block = FetchPlateSourceLoadingOn)
        viewModelScope.launch {
            salikCommonRepository.fetchPlateSource().collect(collector = FetchPlateSourceCollector(this@FinesGuestModeScreenVM))
        }
    }
    /**
     * Receives the source code as a String. The state is set to loading before the flow is
     * collected.
     */
    private fun getPlateCategories(code : String){
        _uiState.value =_uiState.value.build( block = GetPlateCategoriesLoadingOn)
        viewModelScope.launch {
            salikRepository.getCategoriesByEmirates(code).collect(collector = GetPlateCategoriesCollector(this@FinesGuestModeScreenVM))
        }
    }
    /**
     * Either code may be null when its name was not found, and it is passed on to the repository
     * as null.
     */
    private fun getCodesByCategory(stateCode: String?,categoryCode: String?){
        _uiState.value = _uiState.value.build(block = GetCodesByCategoryLoadingOn)
        viewModelScope.launch {
            salikRepository.getPlateCodeByEmiratesAndCategory(stateCode,categoryCode).collect(collector = GetCodesByCategoryCollector(this@FinesGuestModeScreenVM))

        }
    }
    /**
     * The request is built from the state as it is when the search is clicked, before the
     * coroutine is launched. source and sourceCode carry the same code, falling back to an empty
     * string when no source name matches. sourceType is always "UAE".
     */
    private fun fetchFinePlateCount() {
      _uiState.value =_uiState.value.build(block = FetchFinePlateCountStart)
        val code = uiState.value.plateSourceList.find{ it.name == uiState.value.plateSourceSpinner}
        val category = uiState.value.categoriesList.find{ it.name == uiState.value.plateCategorySpinner}?.code.toString()
        val plateNumber = uiState.value.plateNumberTF
        val plateCode =  uiState.value.plateCodeList.find{ it.name == uiState.value.plateCodeSpinner}?.code.toString()
        val plateDetailsRequest = PlateDetailsRequest(
            plateCategory = category,
            plateCode = plateCode,
            plateNo = plateNumber,
            source = code?.code ?: "",
            sourceCode = code?.code ?: "",
            sourceType = "UAE"
        )
        viewModelScope.launch {
            salikRepository.fetchFinePlateCount(
                GetPlateFineCountRequest(plateDetails = plateDetailsRequest)
            ).collect(collector = FetchFinePlateCountCollector(this@FinesGuestModeScreenVM))
        }
    }


    private fun fetchFineDrivingLicenseCount(){
        _uiState.value = _uiState.value.build(block = FetchFineDrivingLicenseCountStart)
        viewModelScope.launch {
            // Unlike the plate search, the state is read inside the coroutine, after the start
            // state has been applied. The licence source is matched against plateSourceList using
            // the licence source spinner's name.
            val source = uiState.value.plateSourceList.find{ it.name == uiState.value.drivingLicenceSourceSpinner}
            val licenseDetails = LicenseDetails(
                licenseSource = source?.code.toString(),
                driverLicenseNumber = uiState.value.drivingLicenceNumberTF
            )
            val drivingLicenseRequest = GetDrivingLicenseCountRequest(licenseDetails)
            salikRepository.fetchFineDrivingLicenseCount(drivingLicenseRequest).collect(collector = FetchFineDrivingLicenseCountCollector(this@FinesGuestModeScreenVM))
        }
    }
    private fun fetchFineNumberCount(){
        _uiState.value = _uiState.value.build(block = FetchFineNumberCountStart)
        viewModelScope.launch {
            // Fine sources are matched by description, not by name. If no source matches,
            // fineSource is sent as an empty string.
            val sourceCode = uiState.value.finesSourceList.find { it.description == uiState.value.fineSourceSpinner }
            val request = GetFineNumberCountRequest(
                FineNumberDetails(
                    fineNumber = uiState.value.fineNumberTF,
                    fineYear = uiState.value.yearTF,
                    fineSource = sourceCode?.fineSource ?: ""
                )
            )
            salikRepository.fetchFineNumberCount(request).collect(collector = FetchFineNumberCountCollector(this@FinesGuestModeScreenVM))
        }
    }
    private fun fetchFineTrafficNoCount(){
        _uiState.value = _uiState.value.build(block = FetchFineTrafficNoCountLoadingOn)
        viewModelScope.launch {
            val source = uiState.value.plateSourceList.find{ it.name == uiState.value.plateSourceSpinner}
            // Only the traffic file number text goes into this request.
            val trafficNoRequest = GetTrafficFineCount(rtaUnifiedNo = uiState.value.trafficFileNumberTF)
            salikRepository.fetchFineTrafficNoCount(trafficNoRequest).collect(collector = FetchFineTrafficNoCountCollector(this@FinesGuestModeScreenVM))
        }
    }
    /**
     * A null error does nothing. Text that parses as a JSON object is passed to
     * ParseErrorMessageBuilder. Text that is not valid JSON makes the JSONObject constructor
     * throw, which is caught and applies ParseErrorMessageReset instead.
     */
    internal fun parseErrorMessage(error: String?) {
        error?.let { response ->
            try {
                val errorMessage = JSONObject(response)
                _uiState.value = _uiState.value.build(block = ParseErrorMessageBuilder(errorMessage))
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build(block = ParseErrorMessageReset)
            }
        }
    }
    /**
     * Public so that the screen can close the sheet by passing false. The click handler above
     * opens it by passing true.
     */
    fun resetTfnInfoSheetStatus(status : Boolean){
        _uiState.value = _uiState.value.build(block = ResetTfnInfoSheetStatus(status))
    }
    fun resetErrorState(){
        _uiState.value = _uiState.value.build( block = ResetErrorState)
    }
    fun  resetFinesNotFoundSheetStatus(){
        _uiState.value = _uiState.value.build( block = ResetFinesNotFoundSheetStatus)
    }

    /**
     * Sends the fields of all four search forms in one argument, whatever searchFineType is, and
     * the type defaults to plate search. finesCount is taken from the state as it is now, so it
     * should hold the count from the last search.
     */
    internal fun navigateToFinesMainScreen(searchFineType: SearchFineForGuest = SearchFineForGuest.ByPlateNumber) {
        val plateSource = uiState.value.plateSourceList.find{ it.name == uiState.value.plateSourceSpinner}
        // Despite its name, this value comes from the driving licence source spinner. It fills
        // licenseSource, which is an empty string when no match is found.
        val plateCodeSource = uiState.value.plateSourceList.find{ it.name == uiState.value.drivingLicenceSourceSpinner}
        val fineSource  = uiState.value.finesSourceList.find{ it.description == uiState.value.fineSourceSpinner}
        ServicesDirection.navigateToFinesMainScreen(
            navController = navController,
            argument = ServicesFineMainScreenArguments(
                flowType = "GuestOrPayForOthers",
                searchFineType = searchFineType,
                plateCategory = uiState.value.categoriesList.find{ it.name == uiState.value.plateCategorySpinner}?.code.toString() ,
                plateNo = uiState.value.plateNumberTF,
                plateCode = uiState.value.plateCodeList.find{ it.name == uiState.value.plateCodeSpinner}?.code.toString(),
                plateSourceCode = plateSource?.code  ?: "",
                plateSource = plateSource?.code ?: "",
                plateSourceType = "UAE",
                rtaUnifiedNo = uiState.value.trafficFileNumberTF,
                licenseSource = plateCodeSource?.code ?: "",
                driverLicenseNumber = uiState.value.drivingLicenceNumberTF,
                fineNumber = uiState.value.fineNumberTF,
                fineYear = uiState.value.yearTF,
                fineSource = fineSource?.fineSource.toString(),
                finesCount = uiState.value.finesCount
            )
        )
    }
}
