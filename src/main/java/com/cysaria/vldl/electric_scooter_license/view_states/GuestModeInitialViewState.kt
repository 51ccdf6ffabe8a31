/*
 * Holds one nullable selected answer, which is null until an answer is set.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

data class GuestModeInitialViewState(
    var selectedAnswer: String? = null
)
