/*
 * Drives the screen for changing the vehicles on an existing POD parking permit. setController
 * must run first: it stores the navigation controller and screen arguments, then loads the permit
 * cards and picks the one whose application id matches the argument. When a traffic file number is
 * stored, vehicles linked to the card holder's identity number are fetched before the main and
 * additional candidate lists are built. Otherwise the lists are built from the card and the
 * repository's stored vehicle alone. The user's choices live in uiState, and
 * modifyMainAndAdditionalVehicleRequest turns them into an update request that leads to the
 * success screen once it succeeds.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.formatToEmirateId
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.ApplicationPlates
import com.cysaria.parking.dao.parking.ModifyPodRequest
import com.cysaria.parking.dao.parking.PlatePod
import com.cysaria.parking.dao.parking.RequestPod
import com.cysaria.parking.dao.parking.ValidatePermitAddVehicleResponse
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPermitScreenExtra
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.repository.updatePodPermitRequest
import com.cysaria.parking.utils.ApplyType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyPodPermitScreenViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel(),
    CommonUiStateHandler {
    /**
     * Every change goes through update with a copy, so collectors of uiState receive each step as
     * a new value.
     */
    private val _uiState: MutableStateFlow<ModifyPodPermitScreenViewState> =
        MutableStateFlow(ModifyPodPermitScreenViewState())
    val uiState: StateFlow<ModifyPodPermitScreenViewState> = _uiState.asStateFlow()
    /**
     * Hands CommonUiStateHandler the same flow that uiState exposes, so there is a single state
     * object for the screen. The updateLoadingState and updateErrorState calls in this class are
     * not defined in ViewModel, so they come from that interface.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState
    /**
     * Both lateinit fields are set only by setController. Navigating or loading before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var extraParameter: ModifyPermitScreenExtra

    /**
     * The fields are assigned before getPodPermitsDetails is called, because that load reads
     * extraParameter to choose the permit card.
     */
    fun setController(controller: NavController, extra: ModifyPermitScreenExtra) {
        viewModelScope.launch {
            navController = controller
            extraParameter = extra
            getPodPermitsDetails()

        }
    }

    /**
     * Replaces the main-vehicle choice outright, so only one main plate is held at a time.
     * getCombineListForMainVehicle also calls this to preselect the card's primary plate.
     */
    fun selectMainVehiclePlate(item: PlateDetailsModel) {
        _uiState.update { it.copy(selectedMainVehiclePlateDetail = item) }
    }

    /**
     * Entries are matched by plate number and plate code, so only the chosen plate takes the
     * new checked state.
     */
    fun selectAdditionalVehiclePlate(item: PlateDetailsModel, isChecked: Boolean) {
        // When the additional list is still null, the map yields an empty list, and that empty
        // list is what gets stored.
        val list = uiState.value.modifyVehicleListAdditional?.map {
            if (it.plateNumber == item.plateNumber && it.plateCode == item.plateCode) {
                it.copy(isSelectedForAdditional = isChecked)
            } else {
                it
            }
        }.orEmpty()

        _uiState.update { it.copy(modifyVehicleListAdditional = list) }
    }


    fun navigateToAddNewVehicle(){
        // customerTypeId comes from the selected card. Before a card is loaded, it is sent as an
        // empty string.
        val newVehicleObj=PermitAddNewVehicleArguments(
            flowType = ApplyType.POD.name,
            customerTypeId = uiState.value.selectedPodCard?.applicationdetails?.customerTypeId.orEmpty()
        )


        navController.navigate(ParkingDirection.navigatePermitAddNewVehicleScreen(newVehicleObj).destination)

    }


    /**
     * Collects the permit-card flow, so each emission re-selects the card and rebuilds the lists.
     * Both list builders and the identity lookup read selectedPodCard, which is why the card is
     * stored before any of them runs.
     */
    private fun getPodPermitsDetails() {
        updateLoadingState(true)
        viewModelScope.launch {
            // Only the first stored TFN value is read, and it decides which path builds the
            // vehicle lists.
            val tfn = rtaDataStore.getTFN().first()
            parkingRepository.getPodPermitsCards().collect { resultSupportedCountries ->
                when (resultSupportedCountries) {
                    is NetworkResult.Success -> {
                        resultSupportedCountries.data?.let {
                            // Serializes the payload to JSON and parses it back as
                            // GetPodPermitsCardsResponse, turning whatever object arrives in data
                            // into the typed response.
                            val currentData: GetPodPermitsCardsResponse = Gson().fromJson(
                                Gson().toJson(
                                    it,
                                    LinkedHashMap::class.java
                                ),
                                GetPodPermitsCardsResponse::class.java
                            )

                            val applications = currentData.getApplicationsWithDetails?.applications
                            if (applications != null) {
                                // find returns the first card whose application id equals the
                                // argument exactly, or null. With null, the builders see no card
                                // vehicles and the identity lookup receives a null id.
                                val filteredItem =
                                    applications.find { it.applicationdetails?.applicationid.equals( extraParameter?.applicationId) }
                                _uiState.update { it.copy(selectedPodCard = filteredItem) }
                                // With no TFN, there are no linked vehicles to fetch, so the lists
                                // are built straight away. With a TFN, the identity lookup builds
                                // them after storing its results.
                                if (tfn.isEmpty()){
                                    getCombineListForMainVehicle()
                                    getCombineListForAdditionalVehicle()
                                }else{
                                    getVehiclesDetailsByEmiratesId(filteredItem?.applicationdetails?.customerIdentityNo)
                                }
                            }
                            updateLoadingState(false)
                        }
                    }

                    else -> {
                        // Any non-success result ends loading and reports the error through the
                        // handler instead of touching the vehicle lists.
                        updateLoadingState(false)
                        updateErrorState(resultSupportedCountries.asErrorEntity(), false, true)
                    }
                }
            }
        }
    }

    /**
     * Takes only the first emission of the lookup. A null id becomes the text "null" through
     * toString() before formatting. The lists are rebuilt only when the call succeeds with data. A
     * thrown exception only clears loading and sets no error state.
     */
    private fun getVehiclesDetailsByEmiratesId(emiratesId:String?) {
        updateLoadingState(true)
        viewModelScope.launch {
            try {
                val parkingVehiclesResponse =
                    parkingRepository.getVehicleByEID(formatToEmirateId(emiratesId.toString())).first()
                updateLoadingState(false)
                if (parkingVehiclesResponse is NetworkResult.Success) {
                    val parkingVehiclesList = parkingVehiclesResponse.data
                    parkingVehiclesList?.let { list ->
                        _uiState.update {
                            // Stored before the builders run, because both of them read
                            // getVehiclesLinkWithTFN from state.
                            it.copy( getVehiclesLinkWithTFN = list)
                        }
                        getCombineListForMainVehicle()
                        getCombineListForAdditionalVehicle()

                    }
                } else {
                    updateErrorState(parkingVehiclesResponse.asErrorEntity(), false, true)
                }
            } catch (ex: Exception) {
                updateLoadingState(false)
            }
        }
    }
    /**
     * Builds the plate list with the main vehicle first, flagged "1", followed by each additional
     * vehicle still checked, flagged "0". The main plate's fields pass through toString(), so with
     * no main selection each of them becomes the text "null".
     */
    fun modifyMainAndAdditionalVehicleRequest(){
        viewModelScope.launch {
            val listEmptyList= arrayListOf<PlatePod>()
           listEmptyList.add(
               PlatePod(
                   emirate = uiState.value.selectedMainVehiclePlateDetail?.emirate.toString(),
                   plateCategory = uiState.value.selectedMainVehiclePlateDetail?.plateCategory.toString(),
                   plateCode = uiState.value.selectedMainVehiclePlateDetail?.plateCodeId.toString(),
                   plateNumber = uiState.value.selectedMainVehiclePlateDetail?.plateNumber.toString(),
                   isPrimaryPlate = "1",
                   trafficFileNumber = uiState.value.selectedMainVehiclePlateDetail?.trafficFileNumber.toString(),
               )
           )


            val secondaryVehicles = uiState.value.modifyVehicleListAdditional
                ?.filter { it.isSelectedForAdditional }.orEmpty()

            secondaryVehicles.forEach { vehicle ->
                listEmptyList.add(
                    PlatePod(
                        emirate = vehicle.emirate,
                        plateCategory = vehicle.plateCategory,
                        plateCode = vehicle.plateCodeId,
                        plateNumber = vehicle.plateNumber,
                        isPrimaryPlate = "0",
                        trafficFileNumber = vehicle.trafficFileNumber
                    )
                )
            }
            // noOfParking is the plate count including the main plate: a main vehicle plus two
            // checked additional ones sends "3". The dates, contact number and email are copied
            // from the selected card's details.
            val modifyPodRequest= ModifyPodRequest(
                request = RequestPod(
                    applicationID = uiState.value.selectedPodCard?.applicationdetails?.applicationid,
                    noOfParking = listEmptyList.count().toString(),
                    permissionStartDate = uiState.value.selectedPodCard?.applicationdetails?.startdate,
                    permissionExpiryDate = uiState.value.selectedPodCard?.applicationdetails?.expirydate,
                    mobileNumber = uiState.value.selectedPodCard?.applicationdetails?.contactno.orEmpty(),
                    email = uiState.value.selectedPodCard?.applicationdetails?.emailid,
                    applicationPlates = ApplicationPlates(
                        listEmptyList
                    )
                )
            )
            // Resolves to the private member below, because a member function takes precedence
            // over the imported repository function of the same name.
            updatePodPermitRequest(modifyPodRequest)

        }
    }
    /**
     * Only the first emission is used. On success with data, saveVehicle receives a default
     * ValidatePermitAddVehicleResponse before the app navigates to the success screen with the POD
     * type and the application id. Success without data does nothing further. An exception clears
     * loading without setting an error.
     */
    private fun updatePodPermitRequest(modifyPodRequest:ModifyPodRequest) {
        updateLoadingState(true)
        viewModelScope.launch {
            try {
                val parkingVehiclesResponse = parkingRepository.updatePodPermitRequest(modifyPodRequest).first()
                updateLoadingState(false)
                if (parkingVehiclesResponse is NetworkResult.Success) {
                    parkingVehiclesResponse.data?.let {
                        Log.e("updatePodPermitRequest", "updatePodPermitRequest: ${it}")
                       parkingRepository. saveVehicle(ValidatePermitAddVehicleResponse())

                        navController.navigate(
                            ParkingDirection.navigatePermitSuccessScreenRoute(PermitSuccessArguments(ApplyType.POD.name, uiState.value.selectedPodCard?.applicationdetails?.applicationid.toString())).destination
                        )


                    }
                } else {
                    updateErrorState(parkingVehiclesResponse.asErrorEntity(), false, true)
                }
            } catch (ex: Exception) {
                updateLoadingState(false)
            }
        }
    }
    /**
     * Candidates come from three sources in this order: the card's primary vehicle, the
     * repository's temporarily stored vehicle, then the vehicles linked to the TFN. Missing fields
     * become empty strings. The stored vehicle and the linked vehicles always get isPrimaryPlate
     * "0" and an empty traffic file number.
     */
    fun getCombineListForMainVehicle() {

      val vehicleInfoAndPlateDetailsData= uiState.value.selectedPodCard?.getPrimaryVehicle()
        val getVehiclesLinkWithTFN= uiState.value.getVehiclesLinkWithTFN
        val tempStoreVehicle = parkingRepository.tempStorePermitVehicle

        val plateListModel1= PlateDetailsModel(
            emirate=vehicleInfoAndPlateDetailsData?.sourceId.orEmpty(),
            plateEmirateId=vehicleInfoAndPlateDetailsData?.sourceId.orEmpty(),
            plateCategory=vehicleInfoAndPlateDetailsData?.typeId.orEmpty(),
            plateCode =vehicleInfoAndPlateDetailsData?.coldescEng.orEmpty(),
            plateCodeId = vehicleInfoAndPlateDetailsData?.colorId.orEmpty(),
            plateNumber =vehicleInfoAndPlateDetailsData?.plateNumber.orEmpty()
            , isPrimaryPlate =vehicleInfoAndPlateDetailsData?.isPrimaryPlate.orEmpty()
            , trafficFileNumber = vehicleInfoAndPlateDetailsData?.trafficFileNumber.orEmpty()
        )
        val plateListModel2= PlateDetailsModel(
            emirate = tempStoreVehicle.vehicleInfo.plateInfo.emiratesMapping.orEmpty(),
            plateEmirateId = tempStoreVehicle.vehicleInfo.plateInfo.emiratesMapping.orEmpty(),
            plateCategory = tempStoreVehicle.vehicleInfo.plateInfo.plateCategoryId.orEmpty(),
            plateCode = tempStoreVehicle.vehicleInfo.plateInfo.plateCFICode.orEmpty(),
            plateCodeId = tempStoreVehicle.vehicleInfo.plateInfo.plateCodeId.orEmpty(),
            plateNumber = tempStoreVehicle.vehicleInfo.plateInfo.plateNumber.orEmpty(),
            isPrimaryPlate ="0" ,
            trafficFileNumber = ""
        )

        val commonList = getVehiclesLinkWithTFN?.map {
            PlateDetailsModel(
                emirate = it.plateInfo?.emiratesMapping ?: "",
                plateEmirateId = it.plateInfo?.plateEmirateId ?: "",
                plateCategory = it.plateInfo?.plateCategoryId ?: "",
                plateCode = it.plateInfo?.plateCFICode ?: "",
                plateCodeId = it.plateInfo?.plateCodeId ?: "",
                plateNumber = it.plateInfo?.plateNumber ?: "",
                isPrimaryPlate = "0",
                trafficFileNumber = ""
            )
        }
        // distinctBy on plate number and plate code keeps the first occurrence, so the card's
        // primary vehicle wins a clash. Example: card 111/A, stored 222/B, and linked [111/A,
        // 333/C] merge to [111/A, 222/B, 111/A, 333/C], which becomes [111/A, 222/B, 333/C].
        val mergedList = listOf(plateListModel1, plateListModel2) + (commonList ?: emptyList())

// Remove duplicates based on plateNumber and plateCode
        val finalList = mergedList.distinctBy { it.plateNumber to it.plateCode }


        _uiState.update { it.copy(modifyVehicleListMain =finalList) }
        // Only the card's primary vehicle can carry isPrimaryPlate "1", since the other two
        // sources hard-code "0". If it carries "1", it becomes the preselected main plate;
        // otherwise the earlier main selection stays as it was.
        val selectedMainVehileObj=finalList?.find{it.isPrimaryPlate=="1"}
        selectedMainVehileObj?.let{
            selectMainVehiclePlate(it)
        }


    }

    /**
     * The order differs from the main list: the card's secondary vehicles come first and are
     * pre-checked, then the linked vehicles, then the stored vehicle last. Because distinctBy
     * keeps the first copy, a plate that is both a secondary vehicle and a linked vehicle stays
     * checked.
     */
    fun getCombineListForAdditionalVehicle() {
        val vehicleInfoAndPlateDetailsData =
            uiState.value.selectedPodCard?.getSecondaryVehicles()

        val getVehiclesLinkWithTFN= uiState.value.getVehiclesLinkWithTFN
        val tempStoreVehicle = parkingRepository.tempStorePermitVehicle

        val plateListModel2= PlateDetailsModel(
            emirate = tempStoreVehicle.vehicleInfo.plateInfo.emiratesMapping.orEmpty(),
            plateEmirateId = tempStoreVehicle.vehicleInfo.plateInfo.emiratesMapping.orEmpty(),
            plateCategory = tempStoreVehicle.vehicleInfo.plateInfo.plateCategoryId.orEmpty(),
            plateCode = tempStoreVehicle.vehicleInfo.plateInfo.plateCFICode.orEmpty(),
            plateCodeId = tempStoreVehicle.vehicleInfo.plateInfo.plateCodeId.orEmpty(),
            plateNumber = tempStoreVehicle.vehicleInfo.plateInfo.plateNumber.orEmpty(),
            isPrimaryPlate ="0" ,
            trafficFileNumber = ""
        )
        // Nullable fields are converted with toString() here and in the linked-vehicle mapping, so
        // a missing value becomes the text "null" rather than an empty string as in the main list.
        val plateListModel1=vehicleInfoAndPlateDetailsData?.map {
            PlateDetailsModel(
                emirate=it.sourceId.toString() ,
                plateEmirateId=it.sourceId.toString(),
                plateCategory=it.typeId.toString(),
                plateCode =it.coldescEng.toString(),
                plateCodeId = it.colorId.toString(),
                plateNumber =it.plateNumber.toString() ,
                isPrimaryPlate =it.isPrimaryPlate.toString() ,
                trafficFileNumber = it.trafficFileNumber.toString(),
                isSelectedForAdditional = true
            )
        }

        val plateListModel3= getVehiclesLinkWithTFN?.map {
            PlateDetailsModel(
                emirate = it.plateInfo?.emiratesMapping.toString(),
                plateEmirateId = it.plateInfo?.plateEmirateId.toString(),
                plateCategory = it.plateInfo?.plateCategoryId.toString(),
                plateCode = it.plateInfo?.plateCFICode.toString(),
                plateCodeId = it.plateInfo?.plateCodeId.toString(),
                plateNumber = it.plateInfo?.plateNumber.toString(),
                isPrimaryPlate = "0",
                trafficFileNumber = ""
            )
        }

        // Example: secondary [444/D], linked [444/D, 555/E] and stored 666/F become [444/D
        // checked, 555/E, 666/F] after the distinct step below.
        val mergedList = (plateListModel1 ?: emptyList()) + (plateListModel3 ?: emptyList()) + plateListModel2

        val finalList = mergedList.distinctBy { it.plateNumber to it.plateCode }



        // Replaces the whole list, so each rebuild drops the user's earlier checks and returns the
        // card's secondary vehicles to checked.
        _uiState.update { it.copy(modifyVehicleListAdditional =finalList) }
    }
}
