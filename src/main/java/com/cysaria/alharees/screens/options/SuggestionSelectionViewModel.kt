/*
 * Runs the suggestion selection screen: it exposes a StateFlow of SuggestionSelectionStates and
 * routes to three destinations through an injected NavController. setController must run before
 * any navigate call, since navController is lateinit and reading it earlier throws. That call
 * starts two viewModelScope collectors. One mirrors the stored login flag into the state, and the
 * other tracks the local draft count. Both write by copying the current state through build.
 */
package com.cysaria.alharees.screens.options

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.AlHareesMainScreenArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.navigation.SuggestionReportsDirection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SuggestionSelectionViewModel @Inject constructor(
    private val draftLocalRepository: DraftLocalRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SuggestionSelectionStates())
    val uiState: StateFlow<SuggestionSelectionStates> = _uiState
    lateinit var navController: NavController

    // todo: calls the below function to set navcontroller
    fun setController(
        controller: NavController
    ) {
        // Each call cancels the two collectors of an earlier call before starting new ones, so
        // calling this more than once leaves one of each running.
        navController = controller
        initUserType()
        // Reads isUserLoggedIn from the state at this instant, which may still be the default
        // false if the login collector has not emitted yet; the draft collector is not restarted
        // when that flag later changes.
        getLocalDraftCount(uiState.value.isUserLoggedIn)
    }

    /**
     * Handles to the running collectors, kept so that a repeated start cancels the old collector
     * first.
     */
    private var userTypeJob: Job? = null

    private var draftCountJob: Job? = null

    private fun initUserType() {
        val isUserLoggedin = rtaDataStore.getIsUserLoggedin()
        userTypeJob?.cancel()
        userTypeJob = viewModelScope.launch {
            isUserLoggedin.collect { isLoggedIn ->
                _uiState.value = uiState.value.build {
                    this.isUserLoggedIn = isLoggedIn
                    // For example, an emitted true stores UserType.LOGGED_IN.name and false stores
                    // UserType.GUEST.name, so userType follows isUserLoggedIn after the first
                    // emission.
                    this.userType = if (isLoggedIn) UserType.LOGGED_IN.name else UserType.GUEST.name
                }
            }
        }
    }

    // todo: this function is used to handle all the event coming from all components
    fun handleCommonEventListener(
        event: CommonEvent,
    ) {
        // Dispatches on the event's concrete type; any other CommonEvent subtype falls through and
        // is ignored.
        if (event is CommonEvent.ComponentChangedEvent) {
            val key = event.key
            val value = event.value
            handleChangedEvent(key, value)
        } else if (event is CommonEvent.ComponentFocusedEvent) {
            val key = event.key
            val value = event.focused
            handleFocusedEvent(key, value)
        } else if (event is CommonEvent.ComponentClickedEvent) {
            val key = event.key
            handleClickActionEvent(key)
        }

    }

    // todo: code to handle click event
    private fun handleClickActionEvent(key: String) {
        when (key) {
            DeLinkEvents.LinkToAnotherAccount.name -> {
            }
        }
    }

    // todo: code to handle changed event
    private fun handleChangedEvent(key: String, value: String) {

    }

    // todo: code to handle focused event
    private fun handleFocusedEvent(key: String, value: Boolean) {

    }

    fun navigateToHareesMainScreen() {
        // Always passes the fixed argument "more" to the Al Harees main screen.
        navController.navigate(
            SuggestionReportsDirection.alHareesMainScreenNavigation(
                AlHareesMainScreenArguments("more")
            ).destination
        )
    }

    /**
     * Unlike the Al Harees route, the caller's key is forwarded unchanged as the screen argument.
     */
    fun navigateToMadinatiMainScreen(key: String) {
        navController.navigate(
            SuggestionReportsDirection.madinaTiMainScreenNavigation(
                MadinaTiMainScreenArguments(key)
            ).destination
        )
    }

    fun navigateToGeneralFeedback() {
        navController.navigate(SuggestionReportsDirection.generalFeedbackMainScreen.destination)
    }

    fun getLocalDraftCount(isUserGuest: Boolean) {
        draftCountJob?.cancel()
        draftCountJob = viewModelScope.launch {
            // Each emission of the repository flow rewrites only draftListCount, so the count
            // tracks drafts added or removed while the collector runs.
            draftLocalRepository.getLocalDrafts(isUserGuest)
                .collect { list ->
                    _uiState.value =
                        uiState.value.build { draftListCount = list.size }
                    Log.e("draftListCount", list.size.toString())
                }
        }
    }
}
