/*
 * Renders one form section that keeps no state of its own: every value shown comes from
 * PersonalInformationState, and every edit or tap is passed straight to a caller-supplied lambda.
 * Because the fields display state values rather than local ones, typed text appears only after
 * the caller writes it back into the state and recomposition runs. The outer column stacks three
 * parts in order: a grey header strip, a padded column of inputs, and a bottom row with the search
 * and cancel actions.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.CommonYearTextInputComponent
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.vldl.R
import com.cysaria.common.R as CommonR

// Lays out the title deed section: the header, the number and owner fields,
// the contract year, the property type dropdown, and the search and cancel actions.
@Composable
internal fun TitleDeadUiContent(
    state: PersonalInformationState,
    onTitleDeedNumberChange: (String) -> Unit,
    onTitleDeedOwnerNumberChange: (String) -> Unit,
    onTitleDeedContractYearChange: (String) -> Unit,
    onPropertyTypeClick: () -> Unit,
    onCancelClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    // The outer column adds no padding, so the header's 4dp inset and the inputs' 16dp inset are
    // set separately on their own children.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        // Modifier order matters here: padding comes first, so the 4dp margin stays outside the
        // grey area and the total height is 4 + 50 = 54dp. Clip comes before background, so the
        // fill is painted inside the shape, which rounds only the top corners.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp, top = 4.dp)
                .height(50.dp)
                .fillMaxWidth()
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The 12dp start padding sets the title away from the strip's left edge, and the
            // strip's CenterStart alignment centres it vertically.
            Text(
                text = stringResource(id = R.string.search_ejari_title),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        // The 16dp horizontal padding here applies to all four inputs, and each input adds its own
        // 16dp top gap.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                )
        ) {
            // A null titleDeedNumber is shown as an empty field. Input is disabled while
            // state.showLoader is true, so the number cannot change during a pending search.
            GenericTextInputLayout(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                text = state.titleDeedNumber ?: "",
                onValueChange = {
                    onTitleDeedNumberChange(it)
                },
                title = stringResource(id = R.string.title_deed_number_label),
                hintText = stringResource(id = R.string.title_deed_number_placeholder),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                enabled = !state.showLoader
            )
            // This field follows the same null-to-empty and showLoader rules as the deed number
            // field, and its value goes to a separate callback.
            GenericTextInputLayout(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                text = state.titleDeedOwnerNumber ?: "",
                onValueChange = {
                    onTitleDeedOwnerNumberChange(it)
                },
                title = stringResource(id = R.string.title_deed_owner_number_label),
                hintText = stringResource(id = R.string.title_deed_owner_number_placeholder),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                enabled = !state.showLoader
            )
            // The getter lambda reads the state each time it is called, not once at composition.
            // orEmpty makes sure the callback always receives a non-null string. Unlike the two
            // text fields, this input is given no showLoader flag.
            CommonYearTextInputComponent(
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                getSelectedValue = { state.titleDeedContractYear ?: "" },
                setSelectedValue = { onTitleDeedContractYearChange(it.orEmpty()) },
                title = stringResource(id = R.string.title_deed_contract_year_label),
                time = stringResource(id = R.string.title_deed_contract_year_placeholder)
            )
            // The displayed value is empty when no property type is selected or when the selected
            // type has no label. A tap only calls onPropertyTypeClick, so opening any picker and
            // storing the choice is up to the caller.
            CustomDropDown(
                label = stringResource(id = R.string.title_deed_property_type_label),
                dropDownValue = state.selectedTitleDeedPropertyType?.label?.let {
                    // label is a string resource id, which is resolved to text here inside the
                    // composition.
                    stringResource(id = it)
                } ?: "",
                onClick = {
                    onPropertyTypeClick()
                },
                valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 14.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
            )
        }
        // The positive slot is wired to search and the negative slot to cancel. The negative
        // button is always enabled, and no showLoader state is passed to this row.
        BottomActionsHorizontalLayout(
            isNegativeButtonEnabled = true,
            positiveButtonTitle = stringResource(id = CommonR.string.common_search),
            negativeButtonTitle = stringResource(id = CommonR.string.common_cancel),
            onClickNextButton = {
                onSearchClick()
            },
            onClickBackButton = {
                onCancelClick()
            },
        )
    }
}
