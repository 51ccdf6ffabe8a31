/*
 * Closed set of sheet kinds: one ErrorSheet object and a TermsCondition sheet carrying a type
 * string.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

internal sealed class ReviewApplicationSheets {
  object ErrorSheet : ReviewApplicationSheets()

  data class TermsCondition(
    val type: String
  ) : ReviewApplicationSheets()
}
