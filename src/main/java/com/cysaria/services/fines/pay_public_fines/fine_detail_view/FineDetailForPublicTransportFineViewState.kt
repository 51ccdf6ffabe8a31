/*
 * Immutable state for the fines screen: search text, a fine list that is null by default, two
 * selection summary flags and the shared commonUiState.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse

data class FineDetailForPublicTransportFineViewState(
    val searchbar: String = "",
    val fineList: List<PublicFinesResponse>? = null,
    val isFineSelectedAllowedToPay: Boolean = false,
    val isFineSelected: Boolean = false,
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState {
    /**
     * Lets shared handlers swap in a new commonUiState while every screen-specific field keeps its
     * value.
     */
    override fun copyData(commonUiState: CommonUiState): FineDetailForPublicTransportFineViewState {
        return copy(
            commonUiState = commonUiState
        )
    }
}
