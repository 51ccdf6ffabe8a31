/*
 * Holds the notifications shown on the screen together with the shared common UI state.
 */
package com.cysaria.dashboard.notification_screen

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.notification.NotificationResponse

data class NotificationMainScreenStates(
    val notificationList: List<NotificationResponse> = emptyList(),
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Lets generic handlers replace only the common part.
     */
    override fun copyData(commonUiState: CommonUiState): NotificationMainScreenStates =  this.copy(commonUiState = commonUiState)
}
