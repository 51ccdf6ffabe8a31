/*
 * Immutable-style UI state for the fines main screen: three fine lists, their select-all flags,
 * fine counts, the open tab, loader and error flags, and a login-required sheet flag. Changes are
 * made by calling build, which seeds a Builder with every value of the current state, applies the
 * caller's block, and constructs a fresh state. The selection totals are recomputed each time a
 * state is constructed. The login sheet flag is one MutableState object handed from each state to
 * the next, so all states built from it share it.
 */
package com.cysaria.services.fines.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.services.dao.salik.Fine

class FineMainState(
  val isUserLoggedIn: Boolean = false,
  val userType: String = "",
  var errorApi: String? = null,
  var loader: Boolean = false,
  val payAbleFinesList: List<Fine> = emptyList(),
  val nonPayableFineList: List<Fine> = emptyList(),
  val blackFineList: List<Fine> = emptyList(),
  val isSelectedAllPayableFine: Boolean = false,
  val isSelectedAllNonPayableFine: Boolean = false,
  val isSelectedAllBlackPointsFine: Boolean = false,
  val finesCount: GetFinesCountResponse = GetFinesCountResponse(0, 0, 0, 0),
  val showRemoteErrorApi: Boolean? = false,
  val currentTab: Int = 0,
  val isShowLoginRequiredSheet: MutableState<Boolean> = mutableStateOf(value = false),
) {
  // Derived properties
  val totalSelectedFinesSize: Int = payAbleFinesList.filter { it.isSelected }.size
  /**
   * Sums totalFine over selected payable fines, with null counting as 0; for example, selected
   * fines of 100 and null give 100. It is evaluated once at construction, so a selection change
   * shows only in a newly built state.
   */
  val totalPayableFinePrice: Int = payAbleFinesList.filter { it.isSelected }.sumOf { it.totalFine ?: 0 }

  /**
   * Copy-with-changes, so state.build { loader = true } returns a new state that differs from this
   * one only in loader.
   */
  fun build(block: Builder.() -> Unit): FineMainState = Builder(this).apply(block).build()

  class Builder(state: FineMainState) {
    var isUserLoggedIn: Boolean = state.isUserLoggedIn
    var userType: String = state.userType
    var errorApi: String? = state.errorApi
    var loader: Boolean = state.loader
    var payAbleFinesList: List<Fine> = state.payAbleFinesList
    var nonPayableFineList: List<Fine> = state.nonPayableFineList
    var blackFineList: List<Fine> = state.blackFineList
    var isSelectedAllPayableFine: Boolean = state.isSelectedAllPayableFine
    // Private, so the build block cannot set it and the source state's value passes through
    // unchanged.
    private var isSelectedAllNonPayableFine: Boolean = state.isSelectedAllNonPayableFine
    var isSelectedAllBlackPointsFine: Boolean = state.isSelectedAllBlackPointsFine
    var finesCount: GetFinesCountResponse = state.finesCount
    var showRemoteErrorApi: Boolean? = state.showRemoteErrorApi
    var currentTab: Int = state.currentTab
    // The same MutableState object is passed on rather than copied, so setting its value is seen
    // by every state built from this one.
    private val isShowLoginRequiredSheet: MutableState<Boolean> = state.isShowLoginRequiredSheet

    fun build() = FineMainState(
      isUserLoggedIn = isUserLoggedIn,
      userType = userType,
      errorApi = errorApi,
      loader = loader,
      payAbleFinesList = payAbleFinesList,
      nonPayableFineList = nonPayableFineList,
      blackFineList = blackFineList,
      isSelectedAllPayableFine = isSelectedAllPayableFine,
      isSelectedAllNonPayableFine = isSelectedAllNonPayableFine,
      isSelectedAllBlackPointsFine = isSelectedAllBlackPointsFine,
      finesCount = finesCount,
      showRemoteErrorApi = showRemoteErrorApi,
      currentTab = currentTab,
      isShowLoginRequiredSheet = isShowLoginRequiredSheet
    )
  }

}
