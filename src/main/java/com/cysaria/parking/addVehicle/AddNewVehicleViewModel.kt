/*
 * Drives the add-vehicle screen. UI events arrive through handleCommonEventStates. Each one
 * becomes an action applied to an AddNewVehicleState through build, and the result replaces the
 * value of a StateFlow the screen observes. Typing and selection events update fields and then
 * re-check whether the save button may be enabled, while choosing an emirate or vehicle type
 * starts repository lookups whose emissions are handed to collector objects that write back into
 * the same state. Saving branches on the user type: guests store the vehicle through the local
 * repository and navigate on success, and logged-in users send a request whose outcome is handled
 * by a collector. setController must run before a guest save succeeds, because navigation uses the
 * lateinit controller.
 */
package com.cysaria.parking.addVehicle

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.components.VehicleCategories
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.events.AddNewVehicleKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.database.entities.AddNewVehicleEntity
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.AddNewVehicleRequest
import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import com.cysaria.parking.repository.ParkingLocalRepository
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Injected by Hilt. parkingRepository is internal rather than private, so other code in the module
 * can reach it.
 */
@HiltViewModel
class AddNewVehicleViewModel @Inject constructor(
    internal val parkingRepository: ParkingRepository,
    private val rtaDataStore: RtaDataStore,
    private val parkingLocalRepository: ParkingLocalRepository
) : ViewModel() {

    /**
     * Must be set through setController before any guest save completes; reading an uninitialised
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Single holder of screen state; every change replaces the whole value with the state returned
     * by build. It is internal, which lets the collector and action objects that receive this view
     * model write to it.
     */
    internal val _uiState = MutableStateFlow(AddNewVehicleState())
    /**
     * Read-only view of the same flow, for the UI to observe.
     */
    val uiState: StateFlow<AddNewVehicleState> = _uiState

    /**
     * Runs once per view model: the plate type starts as Dubai, then the logged-in status is read
     * and the category list is requested, each in a coroutine tied to viewModelScope.
     */
    init {
        _uiState.value = _uiState.value.build {
            selectedPlateType(VehiclePlateTypes.Dubai)
        }
        initUserType()
        getEmirateCategories()
    }

    /**
     * Replaces the controller, so guest saves navigate with whichever controller was set last.
     */
    fun setController(controller: NavController) {
        this.navController = controller
    }

    private fun initUserType() {
        // The coroutine is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { collectUserType(rtaDataStore.getIsUserLoggedin()) }
    }

    /**
     * Entry point for UI events: routes each event type to its handler with the event's key and
     * payload.
     */
    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleComponentFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
            is CommonEvent.BottomSheetListSelected -> handleBottomSheetListSelectedEvent(event.key, event.value)
            else -> TODO("Invalid State")
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        when (key) {
            AddNewVehicleKeys.SaveVehiclePlate.name -> {
                // The user type is kept in state as a string and parsed here; if it parses to
                // null, the save click does nothing. Guests save locally and logged-in users go
                // through the server.
                when(UserType.fromString(_uiState.value.userType)) {
                    UserType.TOURIST -> TODO()
                    UserType.TOURISTPOD -> TODO()
                    UserType.RESIDENTPOD -> TODO()
                    UserType.RESIDENT -> TODO()
                    UserType.GUEST -> {
                        addNewVehicleForGuest()
                    }
                    UserType.LOGGED_IN -> {
                        addNewVehicle()
                    }

                    null -> {}
                }
            }

            AddNewVehicleKeys.InfoIconClicked.name -> {
                _uiState.value = _uiState.value.build(OpenInfoSheetAction)
            }

            else -> TODO("Invalid Key not handled")
        }
    }

    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        when (key) {
            AddNewVehicleKeys.NickNameFocused.name -> {
                _uiState.value = _uiState.value.build(NickNameBorderAction)
            }

            else -> TODO("Invalid Key not handled")
        }
    }

    /**
     * Each text change stores the new value and then re-checks the save button, because the enable
     * rule depends on each of these fields.
     */
    private fun handleComponentChangedEvent(key: String, value: String) {
        if (key == AddNewVehicleKeys.NickNameChanged.name) {
            _uiState.value = _uiState.value.build(SetNickNameAction(value))
            isButtonEnable()
        } else if (key == AddNewVehicleKeys.PlateNumberChanged.name) {
            _uiState.value = _uiState.value.build(SetPlateNumberAction(value))
            isButtonEnable()
        } else if (key == AddNewVehicleKeys.ConsulatePlateTxtChanged.name) {
            _uiState.value = _uiState.value.build(SetConsulatePlateTxtAction(value))
            isButtonEnable()
        } else if (key == AddNewVehicleKeys.ClassicPlateTxtChanged.name) {
            _uiState.value = _uiState.value.build(SetClassicPlateTxtAction(value))
            isButtonEnable()
        } else if (key == AddNewVehicleKeys.CountryChanged.name) {
            // The emirate is matched by its display text; if nothing matches, the selected entity
            // is null and its id falls back to 0 in the checks below.
            val selectedKeyEntity =
                _uiState.value.emiratesList.firstOrNull { it.description == value }
            _uiState.value = _uiState.value.build(SelectEmirateAction(selectedKeyEntity))

            // Maps the emirate id onto a plate type; an id matching none of the listed plate types
            // leaves the current plate type unchanged. For example, the entry whose id equals
            // VehiclePlateTypes.Sharjah.id leads to selectedPlateType(Sharjah), which also
            // re-checks the button.
            if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.AbuDhabi.id) {
                selectedPlateType(VehiclePlateTypes.AbuDhabi)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Dubai.id) {
                selectedPlateType(VehiclePlateTypes.Dubai)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Sharjah.id) {
                selectedPlateType(VehiclePlateTypes.Sharjah)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Ajman.id) {
                selectedPlateType(VehiclePlateTypes.Ajman)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.UmAlQuwain.id) {
                selectedPlateType(VehiclePlateTypes.UmAlQuwain)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Kuwait.id) {
                selectedPlateType(VehiclePlateTypes.Kuwait)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.UaeRak.id) {
                selectedPlateType(VehiclePlateTypes.UaeRak)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Saudia.id) {
                selectedPlateType(VehiclePlateTypes.Saudia)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Bahrain.id) {
                selectedPlateType(VehiclePlateTypes.Bahrain)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Fujairah.id) {
                selectedPlateType(VehiclePlateTypes.Fujairah)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Oman.id) {
                selectedPlateType(VehiclePlateTypes.Oman)
            } else if ((selectedKeyEntity?.id ?: 0) == VehiclePlateTypes.Qatar.id) {
                selectedPlateType(VehiclePlateTypes.Qatar)
            }
            // Runs on every country change, even when no plate type matched, and reads the
            // selected ids from state, so it comes after the emirate update above.
            getEmirateCategoryCodes()
        } else {
            TODO("Invalid Key not handled")
        }
    }

    /**
     * Handles picks from bottom-sheet lists; whichever branch runs, the save button is re-checked
     * at the end.
     */
    private fun handleBottomSheetListSelectedEvent(key: String, value: String) {
        if (key == AddNewVehicleKeys.SelectVehicleType.name) {
            // Filled inside the build block so the chosen category can still be used after the
            // state has been replaced.
            var lookUpResponse: CategoriesLookUpResponse? = null
            _uiState.value = _uiState.value.build {
                // The selection action is given the holder and may write a result into its
                // element; if the element stays null, no emirates lookup follows.
                lookUpResponse = Ref.ObjectRef<CategoriesLookUpResponse>().also { BottomSheetSelection(value, it, viewModel = this@AddNewVehicleViewModel)(this) }.element
            }
            // Fetches the emirates for the picked category, then plate codes are requested again
            // for the current category and emirate.
            lookUpResponse?.let { getLookupEmirates(it.id) }
            getEmirateCategoryCodes()
        } else if (key == AddNewVehicleKeys.PlateCodeChanged.name) {
            _uiState.value = _uiState.value.build(BottomSheetPlateCodeSelected(value))
        } else {
            TODO("Invalid Key not handled")
        }
        isButtonEnable()
    }

    /**
     * A plate-type change re-checks the button because the Bahrain rule skips the plate code.
     */
    private fun selectedPlateType(currentSelectedPlateType: VehiclePlateTypes) {
        _uiState.value = _uiState.value.build(SelectedPlateTypeAction(currentSelectedPlateType))
        isButtonEnable()
    }

    fun resetBottomSheetState() {
        _uiState.value = _uiState.value.build(ResetBottomSheetStateAction)
    }

    /**
     * Recomputes isEnableButton from the fields the chosen category needs, and the nickname must
     * always be 3 to 10 characters long. Example: a Private category on a Dubai plate with plate
     * code A, number 12345, a vehicle type and nickname Car gives true; the same input with
     * nickname Ab, or with an 11-character nickname, gives false.
     */
    private fun isButtonEnable() {
        _uiState.value = _uiState.value.build {
            // The category id is read from the current flow value, while the other fields come
            // from the state being built.
            val isEnableBtn =
                if (_uiState.value.selectedCategoryId == VehicleCategories.Private.id ||
                    _uiState.value.selectedCategoryId == VehicleCategories.MotorCycle.id
                ) {
                    // Bahrain plates need no plate code, so only the number, vehicle type and
                    // nickname are checked.
                    if (vehiclePlateType.label == VehiclePlateTypes.Bahrain.label) {
                        plateNumber.isNotEmpty() && vehicleType.isNotEmpty() && nickName.length in 3..10
                    } else {
                        // Every other plate type under Private or MotorCycle also needs a plate
                        // code.
                        plateCode.isNotEmpty() && plateNumber.isNotEmpty() && vehicleType.isNotEmpty() && nickName.length in 3..10
                    }
                } else if (_uiState.value.selectedCategoryId == VehicleCategories.Classic.id) {
                    // Classic needs only the classic plate text and nickname; plate code, number
                    // and vehicle type are not checked.
                    classicPlateTxt.isNotEmpty() && nickName.length in 3..10
                } else {
                    // Any category other than Private, MotorCycle and Classic needs only the
                    // consulate text and nickname.
                    consulatePlateTxt.isNotEmpty() && nickName.length in 3..10
                }
            isEnableButton = isEnableBtn
        }
    }

    /**
     * Builds a vehicle record from state and saves it with parkingLocalRepository; no server
     * request is made on this path.
     */
    private fun addNewVehicleForGuest() {
        // The plate code id comes from matching the stored code text against the loaded list, with
        // 0 when nothing matches.
        val plateCodeEntity =
            _uiState.value.plateCodeList.firstOrNull { it.description == _uiState.value.plateCode }
        // The emirate is looked up by id; if none matches, description.toString() on null yields
        // the text null as plateEmirate.
        val selectedKeyEntity =
            _uiState.value.emiratesList.firstOrNull { it.id == _uiState.value.selectedEmirateId }

        val request =
            if (_uiState.value.selectedCategoryId == VehicleCategories.Private.id) {
                if (_uiState.value.selectedEmirateId == 10) { // emirate 10 takes no plate code
                    AddNewVehicleEntity(
                        plateEmirate = selectedKeyEntity?.description.toString(),
                        plateEmirateId = _uiState.value.selectedEmirateId,
                        plateNumber = _uiState.value.plateNumber,
                        plateCategoryId = _uiState.value.selectedCategoryId,
                        plateCategory = _uiState.value.vehicleType,
                        nickName = _uiState.value.nickName
                    )
                } else {
                    AddNewVehicleEntity(
                        plateEmirate = selectedKeyEntity?.description.toString(),
                        plateEmirateId = _uiState.value.selectedEmirateId,
                        plateNumber = _uiState.value.plateNumber,
                        plateCode = _uiState.value.plateCode,
                        plateCodeId = plateCodeEntity?.id ?: 0,
                        plateCategoryId = _uiState.value.selectedCategoryId,
                        plateCategory = _uiState.value.vehicleType,
                        nickName = _uiState.value.nickName
                    )
                }

            } else if (_uiState.value.selectedCategoryId == VehicleCategories.MotorCycle.id) {
                AddNewVehicleEntity(
                    plateEmirate = selectedKeyEntity?.description.toString(),
                    plateEmirateId = _uiState.value.selectedEmirateId,
                    plateNumber = _uiState.value.plateNumber,
                    plateCode = _uiState.value.plateCode,
                    plateCodeId = plateCodeEntity?.id ?: 0,
                    plateCategoryId = _uiState.value.selectedCategoryId,
                    plateCategory = _uiState.value.vehicleType,
                    nickName = _uiState.value.nickName
                )
            } else if (_uiState.value.selectedCategoryId == VehicleCategories.Classic.id) {
                // Classic and consulate plates ignore the selected emirate and category and send
                // fixed literals; only the plate text and nickname come from state.
                AddNewVehicleEntity(
                    plateEmirate = "Dubai",
                    plateEmirateId = 2,
                    plateNumber = _uiState.value.classicPlateTxt,
                    plateCode = "Classic",
                    plateCodeId = 49,
                    plateCategoryId = 36,
                    plateCategory = "Classic",
                    nickName = _uiState.value.nickName
                )
            } else {
                // Reached for every category other than Private, MotorCycle and Classic.
                AddNewVehicleEntity(
                    plateEmirate = "Dubai",
                    plateEmirateId = 2,
                    plateNumber = _uiState.value.consulatePlateTxt,
                    plateCode = "Consulate",
                    plateCodeId = 138,
                    plateCategoryId = 18,
                    plateCategory = "Consulate",
                    nickName = _uiState.value.nickName
                )
            }

        viewModelScope.launch {
            val res = parkingLocalRepository.saveLocalVehicle(request)
            // A result above 0 counts as a successful save; any other result leaves the screen
            // unchanged.
            if (res > 0) {
                if (_uiState.value.selectedCategoryId == VehicleCategories.Private.id) {
                    if (_uiState.value.selectedEmirateId == 10) {
                        // Emirate 10 has no plate code, so the success screen receives 0000 in its
                        // place.
                        navController.navigate(
                            ParkingDirection.addNewVehicleSuccess(
                                plateNumber = _uiState.value.plateNumber,
                                plateCode = "0000",
                                plateType = _uiState.value.vehiclePlateType.id.toString(),
                                plateCategoryId = _uiState.value.selectedCategoryId.toString()
                            ).destination
                        )
                    } else {
                        navController.navigate(
                            ParkingDirection.addNewVehicleSuccess(
                                plateNumber = _uiState.value.plateNumber,
                                plateCode = _uiState.value.plateCode,
                                plateType = _uiState.value.vehiclePlateType.id.toString(),
                                plateCategoryId = _uiState.value.selectedCategoryId.toString()
                            ).destination
                        )
                    }
                } else if (_uiState.value.selectedCategoryId == VehicleCategories.Classic.id) {
                    navController.navigate(
                        ParkingDirection.addNewVehicleSuccess(
                            plateNumber = _uiState.value.classicPlateTxt,
                            plateCode = "Classic",
                            plateType = _uiState.value.vehiclePlateType.id.toString(),
                            plateCategoryId = _uiState.value.selectedCategoryId.toString()
                        ).destination
                    )
                } else if (_uiState.value.selectedCategoryId == VehicleCategories.Consulate.id) {
                    navController.navigate(
                        ParkingDirection.addNewVehicleSuccess(
                            plateNumber = _uiState.value.consulatePlateTxt,
                            plateCode = "Consulate",
                            plateType = _uiState.value.vehiclePlateType.id.toString(),
                            plateCategoryId = _uiState.value.selectedCategoryId.toString()
                        ).destination
                    )
                } else if (_uiState.value.selectedCategoryId == VehicleCategories.MotorCycle.id) {
                    navController.navigate(
                        ParkingDirection.addNewVehicleSuccess(
                            plateNumber = _uiState.value.plateNumber,
                            plateCode = _uiState.value.plateCode,
                            plateType = _uiState.value.vehiclePlateType.id.toString(),
                            plateCategoryId = _uiState.value.selectedCategoryId.toString()
                        ).destination
                    )
                }
                // Raised after any successful save, even when the category matched none of the
                // four navigation branches.
                parkingRepository.setReloadVehiclesFlag(true)
            }
        }
    }

    /**
     * Server-side counterpart of addNewVehicleForGuest, building the same request shapes from
     * state. Loading is marked before the request is built, and what happens with the response is
     * left to AddNewVehicleResultCollector.
     */
    private fun addNewVehicle() {
        _uiState.value = _uiState.value.build(AddNewVehicleStartLoading)
        val plateCodeEntity =
            _uiState.value.plateCodeList.firstOrNull { it.description == _uiState.value.plateCode }
        val selectedKeyEntity =
            _uiState.value.emiratesList.firstOrNull { it.id == _uiState.value.selectedEmirateId }

        val request =
            if (_uiState.value.selectedCategoryId == VehicleCategories.Private.id) {
                if (_uiState.value.selectedEmirateId == 10) { // emirate 10 takes no plate code
                    AddNewVehicleRequest(
                        plateNumber = _uiState.value.plateNumber,
                        plateEmirate = selectedKeyEntity?.description.toString(),
                        plateEmirateId = _uiState.value.selectedEmirateId,
                        plateCategory = _uiState.value.vehicleType,
                        plateCategoryId = _uiState.value.selectedCategoryId,
                        nickName = _uiState.value.nickName
                    )
                } else {
                    AddNewVehicleRequest(
                        plateCode = _uiState.value.plateCode,
                        plateCodeId = plateCodeEntity?.id ?: 0,
                        plateNumber = _uiState.value.plateNumber,
                        plateEmirate = selectedKeyEntity?.description.toString(),
                        plateEmirateId = _uiState.value.selectedEmirateId,
                        plateCategory = _uiState.value.vehicleType,
                        plateCategoryId = _uiState.value.selectedCategoryId,
                        nickName = _uiState.value.nickName
                    )
                }

            } else if (_uiState.value.selectedCategoryId == VehicleCategories.MotorCycle.id) {
                AddNewVehicleRequest(
                    plateCode = _uiState.value.plateCode,
                    plateCodeId = plateCodeEntity?.id ?: 0,
                    plateNumber = _uiState.value.plateNumber,
                    plateEmirate = selectedKeyEntity?.description.toString(),
                    plateEmirateId = _uiState.value.selectedEmirateId,
                    plateCategory = _uiState.value.vehicleType,
                    plateCategoryId = _uiState.value.selectedCategoryId,
                    nickName = _uiState.value.nickName
                )
            } else if (_uiState.value.selectedCategoryId == VehicleCategories.Classic.id) {
                AddNewVehicleRequest(
                    plateCode = "Classic",
                    plateCodeId = 49,
                    plateNumber = _uiState.value.classicPlateTxt,
                    plateEmirate = "Dubai",
                    plateEmirateId = 2,
                    plateCategory = "Classic",
                    plateCategoryId = 36,
                    nickName = _uiState.value.nickName
                )
            } else {
                AddNewVehicleRequest(
                    plateCode = "Consulate",
                    plateCodeId = 138,
                    plateNumber = _uiState.value.consulatePlateTxt,
                    plateEmirate = "Dubai",
                    plateEmirateId = 2,
                    plateCategory = "Consulate",
                    plateCategoryId = 18,
                    nickName = _uiState.value.nickName
                )
            }

        viewModelScope.launch {
            // Collected inside viewModelScope, so clearing the view model cancels the flow.
            parkingRepository.addNewVehicle(request).collect(AddNewVehicleResultCollector(viewModel = this@AddNewVehicleViewModel))
        }
    }

    internal fun getLookupEmirates(categoryId: Int) {
        // The loading flag is set before the request starts, so it is already in state before any
        // emission reaches LookupEmiratesCollector.
        _uiState.value = _uiState.value.build(LookupEmiratesStartLoading)
        viewModelScope.launch {
            parkingRepository.getLookupEmirates(
                categoryId = categoryId
            ).collect(LookupEmiratesCollector(viewModel = this@AddNewVehicleViewModel))
        }
    }

    /**
     * Requests the vehicle categories once at start-up and hands each emission to
     * EmirateCategoriesCollector.
     */
    private fun getEmirateCategories() {
        _uiState.value = _uiState.value.build(EmirateCategoriesStartLoading)
        viewModelScope.launch {
            parkingRepository.getCategories()
                .collect(EmirateCategoriesCollector(viewModel = this@AddNewVehicleViewModel))
        }
    }

    /**
     * Uses the category and emirate ids in state when the request is made, so callers store the
     * new selection first.
     */
    internal fun getEmirateCategoryCodes() {
        _uiState.value = _uiState.value.build(EmirateCategoryCodesStartLoading)
        viewModelScope.launch {
            parkingRepository.getPlateCodes(
                categoryId = _uiState.value.selectedCategoryId,
                emirateId = _uiState.value.selectedEmirateId
            ).collect(EmirateCategoryCodesCollector(viewModel = this@AddNewVehicleViewModel))
        }
    }

    /**
     * Logs the raw response, then turns a JSON body into an error state. A null response is only
     * logged, and a body that is not valid JSON, such as the plain text Service unavailable, falls
     * back to the default remote error.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let { response ->
            try {
                val jsonObject = JSONObject(response)
                _uiState.value = _uiState.value.build(ParseErrorMessageAction(jsonObject))
            } catch (ex: JSONException) {
                _uiState.value = _uiState.value.build(RemoteErrorDefaultAction)
            }
        }
    }

    /**
     * Clears whatever remote error is held in state.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.build(ResetRemoteErrorStateAction)
    }

    /**
     * Raises the same reload flag that a successful guest save sets, without saving anything.
     */
    fun setReloadVehicleTag() {
        parkingRepository.setReloadVehiclesFlag(true)
    }
}
