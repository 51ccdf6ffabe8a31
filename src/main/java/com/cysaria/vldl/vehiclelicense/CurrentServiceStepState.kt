/*
 * Builder update that maps a numeric step to its LicenseServiceStep, the displayed step number,
 * the next-step label and the default delivery method from the model. A step that matches none of
 * the four cases leaves the builder untouched.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.R

internal class CurrentServiceStepState(
	private val step: Int, private val isLoggedIn: Boolean, private val model: MainRenewVehicleViewModel
) : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			if (step == LicenseServiceStep.VehicleList.step) {
				currentServiceStep = LicenseServiceStep.VehicleList
				// The two size tests together cover every list size, so this is 1 when logged in
				// and 2 otherwise.
				currentLicenceServiceStep = if (isLoggedIn && VehicleManager.getInstance().vehicleList.size > 1 || isLoggedIn && VehicleManager.getInstance().vehicleList.size <= 1) 1
				else 2
				licenseServiceNextStepString = R.string.delivery_method_text
				defaultSelectedDeliveryMethod = model.getDefaultSelectedMethod()
			}
			else if (step == LicenseServiceStep.DeliveryMethod.step) {
				currentServiceStep = LicenseServiceStep.DeliveryMethod
				currentLicenceServiceStep = if (isLoggedIn) 1
				else 2
				licenseServiceNextStepString = R.string.payment_summary_text
				defaultSelectedDeliveryMethod = model.getDefaultSelectedMethod()
			}
			else if (step == LicenseServiceStep.IdentityVerification.step) {
				// Identity verification always shows as step 1, whatever the login state.
				currentLicenceServiceStep = 1
				currentServiceStep = LicenseServiceStep.IdentityVerification
				licenseServiceNextStepString = R.string.delivery_method_text
				defaultSelectedDeliveryMethod = model.getDefaultSelectedMethod()
			}
			else if (step == LicenseServiceStep.Payment.step) {
				// Payment shows as step 3 when logged out and 2 when logged in, one past the
				// delivery step's 2 or 1.
				currentLicenceServiceStep = if (!isLoggedIn) 3
				else 2
				currentServiceStep = LicenseServiceStep.Payment
				licenseServiceNextStepString = 0
				defaultSelectedDeliveryMethod = model.getDefaultSelectedMethod()
			}
		}
	}
}
