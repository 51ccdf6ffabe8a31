/*
 * Callback that calls updateQuestion on the view model and, only when that returns true, follows
 * with submitEScooterSubmitExam; a false result skips submission.
 */
package com.cysaria.vldl.electric_scooter_license.views

import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel

internal class UpdateQuestionAction(private val viewModel: ScooterLicenseTestViewModel) : () -> Unit {
    override operator fun invoke() {
        if (viewModel.updateQuestion()) viewModel.submitEScooterSubmitExam()
    }
}
