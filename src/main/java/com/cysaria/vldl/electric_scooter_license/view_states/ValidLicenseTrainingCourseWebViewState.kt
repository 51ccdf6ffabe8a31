/*
 * State for a web page screen that begins in the loading state.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

/**
 * The default address asks for the English page.
 */
data class ValidLicenseTrainingCourseWebViewState(
    var loader: Boolean = true,
    var webUrl : String = "https://www.transport-portal.example/home/escooter?lang=en"
)
