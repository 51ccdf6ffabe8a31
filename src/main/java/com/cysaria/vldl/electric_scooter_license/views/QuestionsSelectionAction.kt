/*
 * Answer callback that takes an EScooterAnswer and does nothing with it.
 */
package com.cysaria.vldl.electric_scooter_license.views

import com.cysaria.common.dao.vldl.eScooter.EScooterAnswer

internal object QuestionsSelectionAction : (EScooterAnswer) -> Unit { override operator fun invoke(answer: EScooterAnswer) { }
}
