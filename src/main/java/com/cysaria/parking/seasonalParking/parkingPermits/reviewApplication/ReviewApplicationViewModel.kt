/*
 * Drives the review-application screen. It keeps the UI state in a MutableStateFlow, exposes it
 * read-only as uiState, updates the terms flag through the state's build copy, and navigates with
 * a NavController. setController must run before any navigation method, because navController and
 * arguments are lateinit and throw on first read if unset.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.navigation.ParkingDirection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ReviewApplicationViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) :
  ViewModel() {
  lateinit var navController: NavController
  lateinit var arguments: ReviewApplicationArguments

  private val _uiState = MutableStateFlow(ReviewApplicationState())
  val uiState: StateFlow<ReviewApplicationState> = _uiState

  fun setController(controller: NavController, arguments: ReviewApplicationArguments) {
    this.navController = controller
    this.arguments = arguments
  }

  /**
   * Routes changed, focused and clicked events to their handlers, and ignores any other event
   * kind.
   */
  fun handleCommonEventListener(event: CommonEvent) {
    when (event) {
      is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
      is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
      is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
      else -> {}
    }
  }

  private fun handleChangedEvent(key: String, value: String) {
  }

  private fun handleFocusedEvent(key: String, focused: Boolean) {
  }

  private fun handleClickActionEvent(key: String) {
  }

  fun navigateToContactDetailsScreen() {
    navController.navigate(ParkingDirection.navigateContactDetailScreenRoute(arguments.toContactDetailScreenArguments()).destination)
  }

  fun onChangeTermsConditionStatus(accepted: Boolean) {
    // ReviewApplicationState is not a data class, so every copy compares unequal and StateFlow
    // emits it even when the flag is unchanged.
    _uiState.value = uiState.value.build { acceptTermsConditions = accepted }
  }

  fun continueFromTermSheetBtn() {
    _uiState.value = uiState.value.build {
      acceptTermsConditions = true
    }
  }

  fun onBackBtnClicked() {
    navController.navigateUp()
  }

}
