/*
 * Pairs the dispute bundle under review with loading and error-sheet flags.
 */
package com.cysaria.services.salik.summary

data class DisputeSummaryState(
    val bundle: DisputeSummaryBundle? = null,
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val isDisplayErrorSheet: Boolean = false
)
