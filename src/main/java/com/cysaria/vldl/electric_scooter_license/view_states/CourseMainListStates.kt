package com.cysaria.vldl.electric_scooter_license.view_states

/**
 * The e-scooter permit's course list: whether the terms are accepted (the continue button needs
 * it), the loader while the application moves to its STEPS phase, and a server error to show
 * (null once the error sheet took it).
 */
data class CourseMainListStates(
    val isTandCChecked: Boolean = false,
    val isLoading: Boolean = false,
    val errorMsg: String = "",
    val remoteError: Boolean? = null,
)
