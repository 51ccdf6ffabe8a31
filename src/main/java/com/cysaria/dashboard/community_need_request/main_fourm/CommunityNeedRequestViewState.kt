/*
 * Holds the form state for a community need request screen as one data class, with defaults that
 * describe an empty form. The class implements BaseCommonUiState, so shared screen state can be
 * swapped through copyData. It exposes two derived checks: whether the required fields are filled,
 * and whether the description length is out of range.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.ui.graphics.Color
import com.cysaria.alharees.data.SelectedAddress
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.dao.community_needs_request.CommunityNeedRequestResponse
import com.cysaria.common.ui.theme.color_D3D4D4

data class CommunityNeedRequestViewState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val incidentDate: String = "",
    val selectIncidentTime: String = "",
    val requestDescription: String = "",
    val dropDownListData: List<CommunityNeedRequestResponse>? = null,
    val selectedListItem: CommunityNeedRequestResponse? = null,
    val attachments: List<AttachmentInfo>? = null,
    val currentLongitude: Double? = null,
    val currentLatitude: Double? = null,
    var isHuaweiMapMove: Boolean = false,
    val selectedAddress: SelectedAddress = SelectedAddress(),
    val isMapMoving: Boolean = false,
    val showMapAfter: Boolean? = false,
    val isCallBackTimeRequired:YesNoEnum = YesNoEnum.NO,
    val callbackTime: String = "",
    val descriptionBorderColor: Color = color_D3D4D4,

    ): BaseCommonUiState {
    /**
     * True only when both date and time strings are non-empty and a list item is chosen. For
     * example, a date with an empty time gives false. The description is not checked here.
     */
    val isValidate: Boolean
        get() = incidentDate.isNotEmpty() && selectIncidentTime.isNotEmpty() && selectedListItem!=null

    // The description must be between 100 and 3000 characters long.
    val descriptionError: Boolean get() = requestDescription.length !in 100 until 3001

    /**
     * Swaps only commonUiState through the data class copy and keeps every form field.
     */
    override fun copyData(commonUiState: CommonUiState): CommunityNeedRequestViewState {
        return copy(commonUiState = commonUiState)
    }
}
