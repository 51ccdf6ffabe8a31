/*
 * Maps a numeric step id onto the builder's step fields: the current LicenseServiceStep, its
 * 1-based position among the shown steps, and the resource id of the next-step label. Positions
 * depend on login state and line up with LoggedInValuesUpdate's numberOfSteps of 2 or 3.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.DeliveryManager

class CurrentServiceValueUpdate(private val targetStep : Int, private val userLoggedIn: Boolean,private val viewModel:MainRenewDriverViewModel) : (RenewReplaceDriverState.Builder) -> Unit  {

    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            // If targetStep matches no branch, every field stays as it was, but the
            // DeliveryManager write below still runs.
            when (targetStep) {
                LicenseServiceStep.DeliveryMethod.step -> {
                    currentServiceStep = LicenseServiceStep.DeliveryMethod
                    // Example: a guest has IdentityVerification at 1 and DeliveryMethod at 2,
                    // while a logged-in user gets DeliveryMethod at 1.
                    currentLicenceServiceStep = if (userLoggedIn) 1 else 2
                    licenseServiceNextStepString = R.string.payment_summary_text
                    defaultSelectedDeliveryMethod = viewModel.getDefaultSelectedMethod()
                }
                LicenseServiceStep.IdentityVerification.step -> {
                    currentLicenceServiceStep = 1
                    currentServiceStep= LicenseServiceStep.IdentityVerification
                    licenseServiceNextStepString = R.string.delivery_method_text
                    defaultSelectedDeliveryMethod = viewModel.getDefaultSelectedMethod()
                }
                LicenseServiceStep.Payment.step -> {
                    currentLicenceServiceStep = if (userLoggedIn) 2 else 3
                    currentServiceStep = LicenseServiceStep.Payment
                    // Payment gets 0 instead of a string resource id, so no next-step label is set
                    // for it here.
                    licenseServiceNextStepString = 0
                    defaultSelectedDeliveryMethod = viewModel.getDefaultSelectedMethod()
                }
            }


            // Runs after the when, so DeliveryManager gets the step just chosen, or the earlier
            // one if nothing matched.
            DeliveryManager.instance.currentServiceStep = currentServiceStep.step
        }
    }

}
