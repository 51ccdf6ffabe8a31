/*
 * Builds a preview of the required-documents step by handing CurrentStepContent sample state,
 * no-op callbacks and a step key.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.Composable
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.utils.generateLoremIpsum

/**
 * Keeping the lambda in an object field creates it once, so every caller shares one instance.
 */
object ComposableSingletonsStepperReservedPlateScreen {
    // Preview content for the required-documents step with sample text and no-op callbacks.
    internal val lambda1: @Composable () -> Unit = {
        CurrentStepContent(
            StepperReservedStates(
                currentStep = 0,
                mobileNumber = generateLoremIpsum(6),
            ),
            { _: String, _: Any? -> },
            { },
            { _: List<AttachmentInfo> -> },
            "REQUIRED_DOCUMENTS",
        )
    }
}
