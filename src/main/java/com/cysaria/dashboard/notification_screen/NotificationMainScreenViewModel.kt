/*
 * Loads general announcement notifications once, when the ViewModel is created, and exposes them
 * as a read-only StateFlow. The loading flag is set before the request and cleared once it
 * returns. The list is then stored, or an error bottom sheet is requested, through the
 * CommonUiStateHandler helpers, which act on mutableUiState.
 */
package com.cysaria.dashboard.notification_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.notification.NotificationResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.CommonRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationMainScreenViewModel @Inject constructor(
    private val commonRepository: Lazy<CommonRepository>
) :ViewModel(), CommonUiStateHandler{
    private val _uiState: MutableStateFlow<NotificationMainScreenStates> =
        MutableStateFlow(NotificationMainScreenStates())
    /**
     * Hands the same backing flow to CommonUiStateHandler, so its loading and error updates change
     * this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    val uiState: StateFlow<NotificationMainScreenStates> = _uiState.asStateFlow()

    init {
        getGeneralAnnouncementNotificationList()
    }

    private fun getGeneralAnnouncementNotificationList() {
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            // The Lazy wrapper obtains the repository only on this first get() call.
            val result = commonRepository.get().getGeneralAnnouncementNotificationList()
            // Cleared before the branch, so loading ends on both success and failure.
            updateLoadingState(isLoading = false)
            when (result) {
                is NetworkResult.Success<*> -> {
                    _uiState.update {
                        it.copy(notificationList = (result.dataModel as List<NotificationResponse>))
                    }
                }
                else ->{
                    // Any result other than Success ends up here.
                    updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
