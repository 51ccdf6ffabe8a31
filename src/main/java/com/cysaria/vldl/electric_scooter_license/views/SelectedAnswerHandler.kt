/*
 * Callback that records a chosen answer against the current question by passing both to the view
 * model.
 */
package com.cysaria.vldl.electric_scooter_license.views

import com.cysaria.common.dao.vldl.eScooter.EScooterAnswer
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTestState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel

internal class SelectedAnswerHandler(private val viewModel: ScooterLicenseTestViewModel, private val state: ScooterLicenseTestState) : (EScooterAnswer) -> Unit {
    override operator fun invoke(answer: EScooterAnswer) {
        // state is the snapshot given at construction; the !! throws if examData or its question
        // list is null, and selectedQuestionCount must be in range, e.g. 2 selects the third
        // question.
        viewModel.setSelectedAnswer((state.examData?.escooterTrsQuestions)!![state.selectedQuestionCount], answer)
    }
}
