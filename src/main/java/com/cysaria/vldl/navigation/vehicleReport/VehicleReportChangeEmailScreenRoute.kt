package com.cysaria.vldl.navigation.vehicleReport

/**
 * Result key for passing a changed email back to the previous screen.
 */
const val RESULT_NEW_EMAIL = "RESULT_NEW_EMAIL"
