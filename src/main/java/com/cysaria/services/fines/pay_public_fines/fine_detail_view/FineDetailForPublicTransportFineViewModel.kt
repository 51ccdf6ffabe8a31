/*
 * Holds the public transport fines screen state in one MutableStateFlow and replaces it with
 * copies on each call. setFineList loads the fines, setSearchData stores search text, and
 * setFineSelection toggles one fine and recomputes both summary flags. updateStatus clears those
 * flags without touching the list.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view

import androidx.lifecycle.ViewModel
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FineDetailForPublicTransportFineViewModel @Inject constructor() : ViewModel(),
    CommonUiStateHandler {

    private val _uiState =
        MutableStateFlow(FineDetailForPublicTransportFineViewState())
    val uiState: StateFlow<FineDetailForPublicTransportFineViewState> = _uiState.asStateFlow()

    /**
     * Returns the same flow as _uiState, so CommonUiStateHandler works on this screen's state
     * rather than on a separate one.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Each fine's isSelectedToPay is left as it is, so the flags can disagree with the list until
     * the next setFineSelection.
     */
    fun updateStatus() {
        _uiState.update {
            it.copy(
                isFineSelectedAllowedToPay = false,
                isFineSelected = false
            )
        }
    }

    fun setSearchData(value: String) {
        _uiState.update {
            it.copy(
                searchbar = value
            )
        }
    }

    fun setFineList(value: List<PublicFinesResponse>) {
        _uiState.update {
            it.copy(
                fineList = value
            )
        }
    }

    fun setFineSelection(value: Boolean, item: PublicFinesResponse) {

        _uiState.update {
            val updatedFineList = it.fineList?.map {

                // Matching is by fineNo, so every entry sharing that number is toggled together.
                if (it.fineNo == item.fineNo) {
                    it.copy(
                        isSelectedToPay = value
                    )
                } else it
            }

            it.copy(
                fineList = updatedFineList,
                isFineSelected = updatedFineList?.any { it.isSelectedToPay }?:false,
                isFineSelectedAllowedToPay = if (updatedFineList == null) false!!
                else
                    updatedFineList.filter {
                        it.isSelectedToPay
                    }.all {
                    it.allowedToPay == true
                },
            )
        }
    }


}
