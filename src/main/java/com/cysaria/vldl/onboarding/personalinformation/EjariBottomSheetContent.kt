/*
 * Renders the body of the Ejari search bottom sheet: a grey title strip, a contract-number field
 * and a search/cancel button row stacked in one column. It keeps no state of its own. The field's
 * text is read from state.ejariContract, and each edit goes out through onContractChange. Button
 * clicks go straight to onSearch and onCancel.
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * Bottom sheet content for searching an Ejari contract,
 * with its input field and action buttons.
 */
@Composable
internal fun EjariBottomSheetContent(
    state: PersonalInformationState,
    onContractChange: (String) -> Unit,
    onCancel: () -> Unit,
    onSearch: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before clip and background, so the grey strip sits 4dp inside the left,
        // top and right edges. Clip comes before background, so only the top two corners are
        // painted rounded (6dp).
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(50.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The heading style is copied with its size overridden to 14sp, and the text is inset
            // 12dp from the strip's start.
            Text(
                text = stringResource(com.cysaria.vldl.R.string.search_ejari_title),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }


        // A null ejariContract shows as an empty field through orEmpty(). The shown text comes
        // only from state, so edits appear after the caller updates it. The field is disabled
        // while showLoader is true, which keeps the contract from changing during a search.
        // ImeAction.Next only sets the keyboard key; no IME action handler is passed here.
        GenericTextInputLayout(
            modifier = Modifier.padding(24.dp),
            title = stringResource(com.cysaria.vldl.R.string.ejari_contract_number_label),
            textData = state.ejariContract.orEmpty(),
            placeHolder = stringResource(com.cysaria.vldl.R.string.ejari_contract_number_placeholder),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            enabledState = !state.showLoader,
            onTextChange = { onContractChange(it) }
        )


        // The search and cancel labels come from the common R, while the title and field texts
        // above use com.cysaria.vldl.R.
        BottomActionsHorizontalLayout(
            Modifier,
            true,
            positiveButtonTitle = stringResource(R.string.common_search),
            negativeButtonTitle = stringResource(R.string.common_cancel),
            onClickNextButton = { onSearch() },
            onClickBackButton = { onCancel() }
        )
    }
}
