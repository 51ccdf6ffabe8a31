/*
 * Builds the Compose screen for filtering plates to purchase. It offers a plate-number text field,
 * a match-type picker, a plate-code picker, min/max amount fields, digit-count checkboxes,
 * advanced-option checkboxes and apply/reset buttons. Data flows one way: FilterCategoryScreen
 * collects the view model's uiState and passes it down, and each user edit becomes an
 * AdvancedFilterActions value sent to viewModel.handleAdvancedFilterAction, so the child
 * composables keep no filter values of their own. The bottom sheets are shown by boolean flags
 * held in FilterCategoryScreen; the pickers and info icons only set a flag to true, and each
 * sheet's dismiss or close callback sets it back to false.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.MatchType
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.transferPlateNumber.filters.SelectPlateSpinner
import com.cysaria.vldl.plates.utils.getMatchTypeList

/**
 * Entry composable for the screen: it owns the sheet flags, wires every child callback to the view
 * model, and passes filterArgument to the view model together with the NavController.
 */
@Composable
fun FilterCategoryScreen(
    navController: NavController,
    viewModel: FilterCategoryViewModel,
    filterArgument: String
) {
    // Every new uiState emission recomposes the sheets and the filter body, so fields, pickers and
    // checkboxes always show the view model's latest values rather than local copies.
    val uiState by viewModel.uiState.collectAsState()

    // The palindrome and plate-code flags use rememberSaveable, so those sheets survive
    // configuration changes and saved-state restoration; the service-info and match-type flags use
    // plain remember and reset to false in those cases.
    val isPalindromesSheet = rememberSaveable { mutableStateOf(false) }
    val isPlateCodeSheet = rememberSaveable { mutableStateOf(false) }
    val serviceInfoBottomSheet = remember { mutableStateOf(false) }
    val isMatchTypeSheet = remember { mutableStateOf(false) }

    // Hands the NavController and filter argument to the view model through LaunchedEffectOneTime,
    // keyed on the constant true.
    LaunchedEffectOneTime(true) {
        viewModel.setController(navController, filterArgument)
    }


    // Plate-code sheet: visibility follows isPlateCodeSheet, and both the sheet's own dismiss and
    // the list's onClose clear the same flag.
    CommonModalBottomSheet(onDismissRequest = { isPlateCodeSheet.value = false }, isSheetVisible = isPlateCodeSheet.value) {

        // The chosen code goes straight to the view model as an action; the sheet only reads
        // uiState to build its list.
        PlateCodeList(
            onClose = { isPlateCodeSheet.value = false },
            state = uiState,
            onAction = viewModel::handleAdvancedFilterAction
        )
    }

    // Match-type sheet, opened by the match-type spinner through showMatchTypeSheet and closed by
    // clearing isMatchTypeSheet.
    CommonModalBottomSheet(onDismissRequest = { isMatchTypeSheet.value = false }, isSheetVisible = isMatchTypeSheet.value) {
        MatchTypeList(
            onClose = { isMatchTypeSheet.value = false },
            state = uiState,
            onAction = viewModel::handleAdvancedFilterAction
        )
    }

    // The palindrome sheet is informational only and sends no action; it is opened by the info
    // icon next to the palindrome checkbox.
    CommonModalBottomSheet(onDismissRequest = { isPalindromesSheet.value = false }, isSheetVisible = isPalindromesSheet.value) {
        PalindromeInfo(onClose = { isPalindromesSheet.value = false })
    }

    // Error sheet, loader and error entity all come from uiState, so the view model controls them.
    // The toolbar info icon only sets serviceInfoBottomSheet, which ServiceInfoBottomSheet reads
    // through otherBottomSheetContent.
    CommonScreen(
        screenTitle = stringResource(R.string.purchase_special_plate_title) ,
        toolbarEndIcon = CommonR.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { serviceInfoBottomSheet.value = true },
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        errorEntity = uiState.errorEntity,
        onClickBackButton = { navController.popBackStack() },
        showLoader = uiState.isLoading,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(InfoSheetType.TransferPlate, serviceInfoBottomSheet.value,onSheetDismissed = { serviceInfoBottomSheet.value = false })
        }
    ) {
            // The body receives only callbacks that either forward an action to the view model or
            // raise a sheet flag, so it can be rendered without a view model, as the preview does.
            FilterScreenWithoutPlateCategory(
                filterState = uiState,
                onInfoClick = { isPalindromesSheet.value = true },
                onAction = viewModel::handleAdvancedFilterAction,
                openCodeSheet = { isPlateCodeSheet.value = true },
                showMatchTypeSheet = { isMatchTypeSheet.value = true }
            )
    }
}

/**
 * Content of the plate-code sheet. It shows an "all" entry followed by the codes from state and
 * turns a pick into an OnPlateCodeChange value change.
 */
@Composable
fun PlateCodeList(
    onClose: () -> Unit,
    state: FilterCategoryState,
    onAction: (action: AdvancedFilterActions) -> Unit
) {
    // Items are matched by value. For example, with listOfCodes holding codes A and B, the list is
    // the localized "all" label, A, B. A null entry in listOfCodes, or a null code, stays null and
    // is shown as an empty label through orEmpty.
    val list = listOf(stringResource(R.string.purchase_special_plate_all)) + state.listOfCodes.map { it?.code }

    // Each pick is sent as ValueChange with OnPlateCodeChange and the chosen text. Picking B sends
    // "B", while picking the "all" entry or a null item sends an empty string.
    GenericListBottomSheet(
        title = stringResource(CommonR.string.common_select__plate_code),
        listItems = list,
        onSelectedItem = { filter ->
            // The first entry stands for "all codes" and clears the filter
            val result = if (filter == null || filter == list[0])
                ""
            else
                filter
            onAction(
                AdvancedFilterActions.ValueChange(
                    AdvancedFilterKeys.OnPlateCodeChange,
                    result
                )
            )
        },
        onSheetDismissed = onClose,
        itemLabel = { item -> item.orEmpty() }
    )
}

/**
 * Content of the match-type sheet. It lists the names from getMatchTypeList and sends the picked
 * entry as a MatchTypeChange action.
 */
@Composable
fun MatchTypeList(
    onClose: () -> Unit,
    state: FilterCategoryState,
    onAction: (action: AdvancedFilterActions) -> Unit
) {
    // The list is fetched again on each recomposition, and the name shown in the sheet is also the
    // key used to find the picked entry.
    val list = getMatchTypeList()

    GenericListBottomSheet(
        title = "",
        listItems = list.map { it.name },
        onSelectedItem = { clickedName ->
            val matched = list.firstOrNull { it.name == clickedName }
            if (matched != null) {
                // Lookup is by name with firstOrNull. If two entries share a name, the first one's
                // code is sent, and a name with no match sends nothing. A new MatchType is built
                // from the matched code and name.
                onAction(
                    AdvancedFilterActions.MatchTypeChange(
                        MatchType(
                            code = matched.code,
                            name = matched.name
                        )
                    )
                )
            }
        },
        onSheetDismissed = onClose,
        itemLabel = { item -> item.orEmpty() }
    )
}



/**
 * Static explanation sheet for palindromic numbers: an icon, a centred message and a close button,
 * stacked with 12dp spacing.
 */
@Composable
fun PalindromeInfo(onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of applying a tint.
        Icon(
            painterResource(CommonR.drawable.alert_info_icon),
            contentDescription = "Alert Info",
            tint = Color.Unspecified
        )

        Text(
            text = stringResource(R.string.purchase_special_plate_palindromic_number),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.subheadRegular
        )

        // The close button only calls onClose; hiding the sheet happens in the caller, which
        // clears isPalindromesSheet.
        RtaOneTextButton(
            data = PrimaryOutlineButton(
                text = stringResource(CommonR.string.common_close),
                enabled = true,
                onClick = onClose
            )
        )
    }
}

/**
 * Stateless body of the filter screen. It reads every displayed value from filterState and reports
 * every edit through onAction or a sheet-opening callback. The modifier parameter is applied to
 * the inner column only, not to the scrolling outer one.
 */
@Composable
fun FilterScreenWithoutPlateCategory(
    modifier: Modifier = Modifier,
    filterState: FilterCategoryState,
    onInfoClick: () -> Unit,
    onAction: (action: AdvancedFilterActions) -> Unit,
    openCodeSheet: () -> Unit,
    showMatchTypeSheet: () -> Unit
) {
    val codeText = filterState.selectedPlateCode
    // The plate-code picker shows filterState.selectedPlateCode as its text. It shares text style,
    // 54dp height, corner radius and 16-unit paddings with matchTypeData below, so both pickers
    // look the same.
    val plateCode = SelectPickerData(
        textData = SelectPickerDataTextData(
            text = codeText,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
        ),
        containerHeight = 54.dp,
        cornerRadius = 8,
        containerStartPaddingModifier = 16,
        containerEndPaddingModifier = 16,
        containerTopPaddingModifier = 16,
        containerBottomPaddingModifier = 16
    )

    // The match-type picker text comes from the selected name held in state, which MatchTypeList
    // updates through MatchTypeChange.
    val matchText = filterState.selectedMatchTypeName

    val matchTypeData = SelectPickerData(
        textData = SelectPickerDataTextData(
            text = matchText,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
        ),
        containerHeight = 54.dp,
        cornerRadius = 8,
        containerStartPaddingModifier = 16,
        containerEndPaddingModifier = 16,
        containerTopPaddingModifier = 16,
        containerBottomPaddingModifier = 16
    )


    // The outer column supplies the grey background and vertical scrolling for the whole form,
    // including the apply and reset buttons at its end.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // All sections and their headers are separated by 16dp through spacedBy. The spacer below
        // therefore adds its 12dp on top of that gap before the first header.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            CustomBlueRow(
                text = stringResource(R.string.purchase_special_plate_plate_number_or_part)
            )

            // The field shows filterState.plateNumber and sends each edit as ValueChange with
            // OnPlateOrPartChange. Typed text appears only once the view model puts it back into
            // state.
            GenericTextInputLayout(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                filterState.plateNumber,
                Modifier.fillMaxWidth(),
                onValueChange = {
                    onAction(
                        AdvancedFilterActions.ValueChange(
                            AdvancedFilterKeys.OnPlateOrPartChange,
                            it
                        )
                    )
                }
            )

            CustomBlueRow(
                text = stringResource(R.string.purchase_plate_show_label)
            )

            // Tapping this spinner only opens the match-type sheet; its displayed text comes from
            // matchTypeData.
            SelectPlateSpinner(
                text = stringResource(R.string.purchase_plate_exact_match_label),
                data = matchTypeData,
                openBottomSheet = showMatchTypeSheet,
            )

            CustomBlueRow(
                text = stringResource(CommonR.string.plate_code_label)
            )

            // Tapping this spinner only opens the plate-code sheet; its displayed text comes from
            // the plateCode data built above.
            SelectPlateSpinner(
                text = stringResource(R.string.purchase_special_plate_all),
                data = plateCode,
                openBottomSheet = openCodeSheet,
            )

            CustomBlueRow(
                text = stringResource(R.string.purchase_special_plate_amount)
            )
            // Min and max amount inputs, each sending its raw text under its own key.
            AmountSection(
                state = filterState,
                onAction = onAction
            )

            CustomBlueRow(
                text = stringResource(R.string.purchase_special_plate_number_of_digits)
            )
            // Digit-count checkboxes, sending the full new selection on each change.
            NumberOfDigitSection(
                filterState = filterState,
                onAction = onAction
            )

            CustomBlueRow(
                text = stringResource(R.string.purchase_special_plate_advanced_filter)
            )

            // Advanced boolean filters; onInfoClick opens the palindrome explanation sheet.
            FilterSection(
                filterState = filterState,
                onAction = onAction,
                onInfoClick = onInfoClick
            )

            // The positive button is always enabled and sends Click with OnApplyFilters. The
            // negative button, wired through onClickBackButton, sends Click with OnResetFilters
            // rather than navigating back.
            BottomActionsHorizontalLayout(
                isPositiveButtonEnabled = true,
                positiveButtonTitle = stringResource(CommonR.string.apply_btn_title),
                negativeButtonTitle = stringResource(R.string.purchase_special_plate_reset),
                onClickNextButton = { onAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnApplyFilters)) },
                onClickBackButton = { onAction(AdvancedFilterActions.Click(AdvancedFilterKeys.OnResetFilters)) }
            )
        }
    }
}

/**
 * Four checkboxes, each sending Checked with its own key and the new boolean: palindrome, based on
 * mobile number, based on birth date, and based on reserved and owned plates.
 */
@Composable
fun FilterSection(
    filterState: FilterCategoryState,
    onAction: (action: AdvancedFilterActions) -> Unit,
    onInfoClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The palindrome checkbox shares a row with an info icon. Clicking the icon without a
        // ripple calls onInfoClick and does not change the checkbox.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckboxRow(
                checked = filterState.isPalindrome,
                onCheckedChange = {
                    onAction(
                        AdvancedFilterActions.Checked(
                            AdvancedFilterKeys.OnPalindromesChange,
                            it
                        )
                    )
                },
                label = stringResource(R.string.purchase_special_plate_palindrome_number)
            )

            Icon(
                painter = painterResource(CommonR.drawable.info_madiniti),
                contentDescription = stringResource(R.string.purchase_special_plate_palindrome_info),
                modifier = Modifier.noRippleClickable(onClick = onInfoClick),
                tint = Color.Unspecified
            )
        }


        CheckboxRow(
            checked = filterState.isBasedOnMobileNumber,
            onCheckedChange = {
                onAction(
                    AdvancedFilterActions.Checked(
                        AdvancedFilterKeys.OnBasedOnMobileChange,
                        it
                    )
                )
            },
            label = stringResource(R.string.purchase_special_plate_based_on_my_mobile)
        )
        CheckboxRow(
            checked = filterState.isBasedOnBirthDate,
            onCheckedChange = {
                onAction(
                    AdvancedFilterActions.Checked(
                        AdvancedFilterKeys.OnBasedOnBirthdateChange,
                        it
                    )
                )
            },
            label = stringResource(R.string.purchase_special_plate_based_on_my_birth_date)
        )
        CheckboxRow(
            checked = filterState.isBasedOnReservedAndOwned,
            onCheckedChange = {
                onAction(
                    AdvancedFilterActions.Checked(
                        AdvancedFilterKeys.OnBasedOnReservedChange,
                        it
                    )
                )
            },
            label = stringResource(R.string.purchase_special_plate_based_on_reserved_owned_plates)
        )
    }
}

/**
 * Shared checkbox-with-label row whose checked state comes entirely from the caller. Only the
 * checkbox reacts to taps; the label is plain text.
 */
@Composable
fun CheckboxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.background(Color.White).size(20.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = color_7477BC, // Purple when checked
                uncheckedColor = color_D3D4D4, // Gray when unchecked
                checkmarkColor = Color.White // White checkmark
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            style = RtaOneTheme.typography.subheadRegular,
        )
    }
}

/**
 * Row of an "all" checkbox followed by checkboxes for digits 1 to 5. Each change sends the
 * complete new selection as DigitSelectionChange instead of a single toggle.
 */
@Composable
fun NumberOfDigitSection(
    filterState: FilterCategoryState,
    onAction: (action: AdvancedFilterActions) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "all" is checked when the selection holds exactly five entries. For example, 1,2,3,4,5
        // checks it and 1,2,3 leaves it unchecked. It counts entries, not which values they are.
        val all = filterState.selectedDigits.size == 5

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checking "all" sends 1 to 5 and unchecking it sends an empty selection, so the
            // individual boxes below follow on the next state update.
            Checkbox(
                checked = all,
                onCheckedChange = {
                    if (it) {
                        onAction(
                            AdvancedFilterActions.DigitSelectionChange(listOf(1, 2, 3, 4, 5))
                        )
                    } else {
                        onAction(
                            AdvancedFilterActions.DigitSelectionChange(emptyList())
                        )
                    }
                },
                modifier = Modifier.background(Color.White).size(20.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = color_7477BC, // Purple when checked
                    uncheckedColor = color_D3D4D4, // Gray when unchecked
                    checkmarkColor = Color.White // White checkmark
                )
            )
            Text(
                text = stringResource(R.string.purchase_special_plate_all),
            )
        }

        Spacer(modifier = Modifier.width(2.dp))

        // The repeat index runs 0 to 4 and is shifted by one, so the boxes stand for digits 1 to
        // 5.
        repeat(5) {
            val item = it + 1
            val isSelected = filterState.selectedDigits.contains(item)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = {
                        val final = if (it) {
                            filterState.selectedDigits + item
                        } else {
                            filterState.selectedDigits - item
                        }
                        onAction(AdvancedFilterActions.DigitSelectionChange(final))
                    },
                    modifier = Modifier.background(Color.White).size(20.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = color_7477BC, // Purple when checked
                        uncheckedColor = color_D3D4D4, // Gray when unchecked
                        checkmarkColor = Color.White // White checkmark
                    )
                )
                Text(
                    text = item.toString(),
                )
            }
            Spacer(modifier = Modifier.width(2.dp))
        }
    }
}

/**
 * Two side-by-side text inputs for the minimum and maximum amount. Each sends its raw text as a
 * ValueChange under its own key, and no parsing or min-versus-max check happens here.
 */
@Composable
private fun AmountSection(
    state: FilterCategoryState,
    onAction: (action: AdvancedFilterActions) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both columns have weight 1f, so they split the row width evenly after the 8dp spacer
        // between them.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.purchase_special_plate_min),
                color = color_53565A,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            GenericTextInputLayout(
                Modifier.fillMaxWidth(),
                state.minPlateAmount,
                Modifier.fillMaxWidth(),
                onValueChange = {
                    onAction(
                        AdvancedFilterActions.ValueChange(
                            AdvancedFilterKeys.OnMinPlateAmountChange,
                            it
                        )
                    )
                }
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.purchase_special_plate_max),
                color = color_53565A,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            GenericTextInputLayout(
                Modifier.fillMaxWidth(),
                state.maxPlateAmount,
                Modifier.fillMaxWidth(),
                onValueChange = {
                    onAction(
                        AdvancedFilterActions.ValueChange(
                            AdvancedFilterKeys.OnMaxPlateAmountChange,
                            it
                        )
                    )
                }
            )
        }
    }
}


/**
 * Light and dark preview of the filter body with a default FilterCategoryState and no-op
 * callbacks, so no view model, sheets or navigation are involved.
 */
@Composable
@PreviewLightDark
private fun FilterScreenPreview() {
    FilterScreenWithoutPlateCategory(
        filterState = FilterCategoryState(),
        onInfoClick = {},
        onAction = {},
        openCodeSheet = {},
        showMatchTypeSheet = {},
    )
}
