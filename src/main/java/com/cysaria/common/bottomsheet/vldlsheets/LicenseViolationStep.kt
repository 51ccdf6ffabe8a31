/*
 * Acts as a composable lambda that draws one step of a violation sheet: the step at the given
 * position picks a card for blockers, fines or the eye-test prompt, and the eye-test card's action
 * forwards to the optional callback.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.Composable

import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse

class LicenseViolationStep(private val violationData: ViolationBottomSheetData?,
                           private val index: Int,
                           private  val getEyeTestCenters:(()->Unit)?):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        // Null data or a null step list leaves the when on its else branch, so nothing is drawn.
        when(violationData?.licenseViolationSteps?.get(index)){
            LicenseViolationSteps.Violations -> {
                FinesBlockerCard(violationData?.blockers?.toMutableList() ?: mutableListOf<BlockerFineResponse>())
            }
            LicenseViolationSteps.Fines -> {
                FinesBlockerCard(violationData?.fines?.toMutableList() ?: mutableListOf<BlockerFineResponse>())
            }
            LicenseViolationSteps.EyeTest -> {
                EyeTestCard{
                    getEyeTestCenters?.invoke()
                }
            }
            else -> {}
        }
    }
}
