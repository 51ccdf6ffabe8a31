/*
 * Builds a filter form in which every control reads the view model's uiState and changes it only
 * by sending an AdvancedFilterActions to handleAdvancedFilterAction. Text goes as ValueChange,
 * checkboxes as Checked, category radios as ValueChange carrying the category text, and the bottom
 * buttons as Click. The NavController is handed over once on first composition, so that Apply or
 * Reset can return to the previous screen.
 */
package com.cysaria.vldl.plates.managePlate.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.utils.getCategoryList
import com.cysaria.vldl.plates.utils.getFilterManagePlateOptions

/**
 * The manage-plates filter (FilterManagePlateRoute): plate number or part, the statuses of
 * getFilterManagePlateOptions and a category. Apply and Reset hand the filter back through the view model,
 * which writes it to the previous entry under "filterArgument" and pops.
 */
@Composable
fun FilterManagePlateScreen(navController: NavController, viewModel: FilterManagePlateViewModel) {
    // Collected as Compose state, so each new uiState recomposes the form; since the fields show
    // only this state, an edit appears only once the view model has stored it.
    val uiState by viewModel.uiState.collectAsState()

    // Runs once for this composition and hands over the controller that the view model uses to
    // write the filter back and pop.
    LaunchedEffectOneTime {
        viewModel.setController(navController)
    }

    // The top back button pops directly and bypasses the view model, so this path sends nothing
    // back.
    CommonScreen(
        screenTitle = stringResource(R.string.transfer_plate_filter),
        onClickBackButton = { navController.popBackStack() },
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        errorEntity = uiState.errorEntity,
        showLoader = uiState.isLoading,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the scrolling options whatever height the bottom buttons leave, so
            // the buttons stay fixed while a long list scrolls.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                CustomBlueRow(text = stringResource(R.string.transfer_plate_by_number))
                // Every keystroke is sent as a ValueChange; if the view model does not store it,
                // the field keeps its old text.
                OutlinedTextField(
                    value = uiState.plateNumber,
                    onValueChange = {
                        viewModel.handleAdvancedFilterAction(
                            AdvancedFilterActions.ValueChange(AdvancedFilterKeys.OnPlateOrPartChange, it)
                        )
                    },
                    label = { Text(stringResource(R.string.purchase_special_plate_plate_number_or_part)) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )

                CustomBlueRow(text = stringResource(R.string.transfer_plate_by_status))
                // Each option destructures into its checked flag, its filter key and a string
                // resource id; a tap sends the new checked value with that key.
                getFilterManagePlateOptions(uiState).forEach { (checked, key, label) ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 8.dp)) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                viewModel.handleAdvancedFilterAction(AdvancedFilterActions.Checked(key, it))
                            }
                        )
                        Text(text = stringResource(label))
                    }
                }

                CustomBlueRow(text = stringResource(R.string.transfer_plate_category))
                getCategoryList().forEach { category ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 8.dp)) {
                        // Selection is plain string equality between uiState.plateCategory and the
                        // category text; a tap sends that text as the new value, even for the row
                        // already selected.
                        RadioButton(
                            selected = uiState.plateCategory == category,
                            onClick = {
                                viewModel.handleAdvancedFilterAction(
                                    AdvancedFilterActions.ValueChange(AdvancedFilterKeys.OnPlateCategoryChange, category)
                                )
                            }
                        )
                        // The category text is shown as given, not looked up as a resource.
                        Text(text = category)
                    }
                }
            }

            // The layout's back slot carries Reset and its next slot carries Apply; both only send
            // a Click to the view model.
            BottomActionsHorizontalLayout(
                positiveButtonTitle = stringResource(com.cysaria.common.R.string.apply_btn_title),
                negativeButtonTitle = stringResource(R.string.purchase_special_plate_reset),
                onClickBackButton = {
                    viewModel.handleAdvancedFilterAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnResetFilters))
                },
                onClickNextButton = {
                    viewModel.handleAdvancedFilterAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnApplyFilters))
                },
            )
        }
    }
}
