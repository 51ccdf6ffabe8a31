/*
 * Groups three Int text values and a no-argument click callback for the eye test screen.
 */
package com.cysaria.common.components.vldl.eyeTest

internal data class EyeTestUiHandlingConfig(
    val titleText: Int,
    val descriptionText: Int,
    val buttonText: Int,
    val viewAuthorizedHospitalsClick: () -> Unit
)
