/*
 * Keeps the update flow's screen state in one StateFlow that screens observe. Only the error
 * fields change here, and isLoading keeps its default.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class UpdateVehicleInformationMainVM @Inject constructor(
) : ViewModel() {

    private val _uiState =
        MutableStateFlow<UpdateVehicleInformationMainState>(UpdateVehicleInformationMainState())
    val uiState: StateFlow<UpdateVehicleInformationMainState> = _uiState

    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet:Boolean) {
        // update reapplies the copy if another writer changed the state in between, so isLoading
        // is preserved.
        _uiState.update {
            it.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }
    }

}
