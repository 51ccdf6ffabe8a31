/*
 * Publishes a constraint measurer as a node's design-info provider through the semantics property,
 * so whatever reads that property can query the measurer.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        receiver.designInfoProvider = measurer as DesignInfoProvider
    }
}
