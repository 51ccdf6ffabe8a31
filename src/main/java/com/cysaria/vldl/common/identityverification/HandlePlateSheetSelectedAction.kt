/*
 * Applies a bottom-sheet choice to the form builder: either a vehicle category or a plate code,
 * each taken from a PlateCategoryResponse. After either choice, the field's error flag and border
 * are recomputed and Continue is re-evaluated with the plate-number validator.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

internal class HandlePlateSheetSelectedAction(
    private val key: String,
    private val value: PlateCategoryResponse,
    private val viewModel: IdentityVerificationsViewModel
) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(state: IdentityVerificationsState.Builder) {
        when (key) {
            BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name -> {
                with(state) {
                    plateCategory = value.name
                    vehicleCategoryCode = value.code
                    // Choosing a category discards the loaded codes and the selected code. The
                    // view model is then asked to load codes for the new category, using an empty
                    // string when the code is null.
                    categoryCodesList = emptyList()
                    plateCode = null
                    showPlatCategoryError = plateCategory.isNullOrEmpty()
                    plateCategoryBorder = if (showPlatCategoryError) color_E71425 else color_D3D4D4
                    viewModel.getCodesByCategory(value.code.orEmpty())
                    isContinueButtonEnable = viewModel.isValidNumberPlateForm(
                        plateNumber, identityDate, plateCode, plateCategory
                    )
                }
            }

            BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name -> {
                with(state) {
                    plateCode = value.code
                    showPlatCodeError = plateCode.isNullOrEmpty()
                    plateCodeBorder = if (showPlatCodeError) color_E71425 else color_D3D4D4
                    isContinueButtonEnable = viewModel.isValidNumberPlateForm(
                        plateNumber, identityDate, plateCode, plateCategory
                    )
                }
            }
        }
    }
}
