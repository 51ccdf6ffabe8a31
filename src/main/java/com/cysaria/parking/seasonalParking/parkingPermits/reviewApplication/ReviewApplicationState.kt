/*
 * Holds the review screen's state and produces changed copies. build seeds a Builder with every
 * current field, runs the caller's block on it, and returns a new state, leaving the receiver
 * unchanged.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

internal class ReviewApplicationState(
  val isUserLoggedIn: Boolean = false,
  val userType: String = "",
  var errorApi: String = "",
  var isLoading: Boolean = false,
  val acceptTermsConditions: Boolean = false,
) {

  fun build(block: Builder.() -> Unit): ReviewApplicationState {
    val builder = Builder(this)
    builder.block()
    return builder.build()
  }

  /**
   * Each field starts from the given state, so a block that sets nothing yields a copy with the
   * same values.
   */
  class Builder internal constructor(state: ReviewApplicationState) {
    var isUserLoggedIn: Boolean = state.isUserLoggedIn
    var userType: String = state.userType
    var errorApi: String = state.errorApi
    var isLoading: Boolean = state.isLoading
    var acceptTermsConditions: Boolean = state.acceptTermsConditions

    fun build(): ReviewApplicationState {
      return ReviewApplicationState(
        isUserLoggedIn = isUserLoggedIn,
        userType = userType,
        errorApi = errorApi,
        isLoading = isLoading,
        acceptTermsConditions = acceptTermsConditions,
      )
    }
  }
}
