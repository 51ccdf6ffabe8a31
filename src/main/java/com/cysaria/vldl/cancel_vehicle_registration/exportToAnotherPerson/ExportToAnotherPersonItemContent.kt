/*
 * Renders the other person's details form inside a lazy list item and wires each control to the
 * view model. Each text field sends a PersonDetails event holding every text value from the
 * current viewState, with only the edited value replaced, so the view model receives a complete
 * snapshot on each change. The nationality and gender dropdowns only display their value and hand
 * clicks to callbacks supplied by the caller. The two date dropdowns send OpenDatePicker events
 * tagged with a DateType and the Context. Every shown value is read from viewState, so the form
 * changes only when new state is passed in.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R

/**
 * List item with the other person's information fields: names, nationality,
 * passport details, contact details, gender, address and birth date.
 */
@Composable
internal fun LazyItemScope.ExportToAnotherPersonItemContent(
    context: Context,
    viewModel: ExportToAnotherPersonVM,
    viewState: ExportToAnotherPersonState,
    openNationalitySheet: () -> Unit,
    openGenderSheet: () -> Unit,
) {

    // The heading gets an empty no-ripple click handler, so taps on it do nothing visible. Its 4dp
    // bottom padding combines with the column's 4dp top padding and the first field's 16dp top
    // padding, giving 24dp between the heading and the first input.
    Text(
        text = stringResource(R.string.spr_enter_the_other_person_s_information),
        modifier = Modifier
            .padding(top = 24.dp, bottom = 4.dp)
            .noRippleClickable {},
        style = RtaOneTheme.typography.bodyBold,
    )

    // The 4dp spacedBy gap adds to each text field's own top padding. That gives 14dp above the
    // 10dp-padded fields and only 4dp above the dropdowns, which have no padding of their own.
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // PersonDetails takes nine values, and all values not being edited are copied from
        // viewState. If a field is added to the event, all six text-field builders in this item
        // must be updated together, or the others will send stale or missing values.
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 16.dp),
            value = viewState.fullName,
            label = stringResource(R.string.spr_full_name_in_english),
            onValueChanged = { fullName ->
                viewModel.setEvent(
                    ExportToAnotherPersonVI.PersonDetails(
                        fullName = fullName,
                        fullNameArabic = viewState.fullNameArabic,
                        nationality = viewState.nationality,
                        passportNumber = viewState.passportNumber,
                        passportExpiryDate = viewState.passportExpiryDate,
                        mobileNumber = viewState.mobileNumber,
                        email = viewState.email,
                        address = viewState.residentialAddress,
                        birthDate = viewState.birthDate,
                    ),
                )
            },
        )

        // This builder follows the same pattern as the full name field, replacing only the Arabic
        // name with the typed text.
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 10.dp),
            value = viewState.fullNameArabic,
            label = stringResource(R.string.spr_enter_name_in_arabic),
            onValueChanged = { fullNameArabic ->
                viewModel.setEvent(
                    ExportToAnotherPersonVI.PersonDetails(
                        fullName = viewState.fullName,
                        fullNameArabic = fullNameArabic,
                        nationality = viewState.nationality,
                        passportNumber = viewState.passportNumber,
                        passportExpiryDate = viewState.passportExpiryDate,
                        mobileNumber = viewState.mobileNumber,
                        email = viewState.email,
                        address = viewState.residentialAddress,
                        birthDate = viewState.birthDate,
                    ),
                )
            },
        )

        // Nationality cannot be typed. The dropdown shows viewState.nationality, and a click is
        // passed to the caller's openNationalitySheet, so the new value reaches this form only
        // through a later viewState.
        CustomDropDown(
            label = stringResource(R.string.spr_nationality),
            dropDownValue = viewState.nationality,
            onClick = openNationalitySheet,
        )

        // Only passportNumber is replaced here. Nationality and the expiry date are copied as
        // currently displayed.
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 10.dp),
            value = viewState.passportNumber,
            label = stringResource(R.string.spr_passport_number),
            onValueChanged = { passportNumber ->
                viewModel.setEvent(
                    ExportToAnotherPersonVI.PersonDetails(
                        fullName = viewState.fullName,
                        fullNameArabic = viewState.fullNameArabic,
                        nationality = viewState.nationality,
                        passportNumber = passportNumber,
                        passportExpiryDate = viewState.passportExpiryDate,
                        mobileNumber = viewState.mobileNumber,
                        email = viewState.email,
                        address = viewState.residentialAddress,
                        birthDate = viewState.birthDate,
                    ),
                )
            },
        )

        // The Context is sent inside the event rather than used here, so the view model opens the
        // picker itself. DateType.PASSPORT_EXPIRY_DATE separates this request from the birth date
        // request further down.
        CustomDropDown(
            label = stringResource(R.string.spr_passport_expiry_date),
            dropDownValue = viewState.passportExpiryDate,
            onClick = {
                viewModel.setEvent(
                    ExportToAnotherPersonVI.OpenDatePicker(
                        DateType.PASSPORT_EXPIRY_DATE,
                        context
                    )
                )
            },
        )

        // This builder copies everything from viewState except mobileNumber, which comes from the
        // input.
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 10.dp),
            value = viewState.mobileNumber,
            label = stringResource(R.string.spr_mobile_number),
            onValueChanged = { mobileNumber ->
                viewModel.setEvent(
                    ExportToAnotherPersonVI.PersonDetails(
                        fullName = viewState.fullName,
                        fullNameArabic = viewState.fullNameArabic,
                        nationality = viewState.nationality,
                        passportNumber = viewState.passportNumber,
                        passportExpiryDate = viewState.passportExpiryDate,
                        mobileNumber = mobileNumber,
                        email = viewState.email,
                        address = viewState.residentialAddress,
                        birthDate = viewState.birthDate,
                    ),
                )
            },
        )

        // This builder copies everything from viewState except email, which comes from the input.
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 10.dp),
            value = viewState.email,
            label = stringResource(R.string.spr_email),
            onValueChanged = { email ->
                viewModel.setEvent(
                    ExportToAnotherPersonVI.PersonDetails(
                        fullName = viewState.fullName,
                        fullNameArabic = viewState.fullNameArabic,
                        nationality = viewState.nationality,
                        passportNumber = viewState.passportNumber,
                        passportExpiryDate = viewState.passportExpiryDate,
                        mobileNumber = viewState.mobileNumber,
                        email = email,
                        address = viewState.residentialAddress,
                        birthDate = viewState.birthDate,
                    ),
                )
            },
        )

        // Gender is not a PersonDetails parameter, so text edits never carry it. It changes only
        // by way of openGenderSheet and the viewState that follows.
        CustomDropDown(
            label = stringResource(R.string.spr_gender),
            dropDownValue = viewState.gender,
            onClick = openGenderSheet,
        )

        // The state field residentialAddress is sent under the event parameter name address, so
        // renaming either side means updating every builder.
        GenericTextInputLayout(
            modifier = Modifier.padding(top = 10.dp),
            value = viewState.residentialAddress,
            label = stringResource(R.string.spr_residential_address),
            onValueChanged = { address ->
                viewModel.setEvent(
                    ExportToAnotherPersonVI.PersonDetails(
                        fullName = viewState.fullName,
                        fullNameArabic = viewState.fullNameArabic,
                        nationality = viewState.nationality,
                        passportNumber = viewState.passportNumber,
                        passportExpiryDate = viewState.passportExpiryDate,
                        mobileNumber = viewState.mobileNumber,
                        email = viewState.email,
                        address = address,
                        birthDate = viewState.birthDate,
                    ),
                )
            },
        )

        // This dropdown works like the passport expiry dropdown but sends DateType.BIRTH_DATE, and
        // it shows whatever viewState.birthDate holds.
        CustomDropDown(
            label = stringResource(R.string.spr_birth_date),
            dropDownValue = viewState.birthDate,
            onClick = {
                viewModel.setEvent(
                    ExportToAnotherPersonVI.OpenDatePicker(
                        DateType.BIRTH_DATE,
                        context
                    )
                )
            },
        )

        // The 4dp spacedBy gap, this 4dp spacer and the column's 4dp bottom padding add up to 12dp
        // below the birth date dropdown.
        Spacer(modifier = Modifier.height(4.dp))

    }

}
