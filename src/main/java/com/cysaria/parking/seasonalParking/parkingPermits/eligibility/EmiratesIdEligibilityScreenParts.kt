/*
 * Each internal helper here is a thin wrapper over one private composable, so the style of each
 * kind of element is set in one place. Both button labels go through ButtonLabel, the six field
 * errors through FieldError, both date placeholders through DatePlaceholder and both trailing
 * icons through CalendarIcon. The date-of-birth and expiry-date pairs are identical and differ
 * only in name. The ScrollState extension is a suspend function, so it must run from a coroutine.
 * The two interaction handlers receive the field's Interaction values and a DatePickerDialog that
 * is already built.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility

import android.app.DatePickerDialog
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R
import com.cysaria.parking.utils.setTitle

// The small parts of the Emirates ID eligibility screen: its top bar, button labels, the red hints under
// the fields, and the read-only date fields' placeholder, icon and picker opening.

@Composable
internal fun EmiratesIdEligibilityTopBar(
    arguments: EmirateIdPermitDetailArguments,
    navController: NavController,
) {
    // setTitle turns the flow type into a string resource id, so the bar's title follows the flow
    // that opened the screen; back pops one entry off the navigation stack.
    RTATopAppbarWithLeftIcon(
        title = stringResource(setTitle(arguments.flowType)),
        leftIcon = com.cysaria.common.R.drawable.ic_back,
        onNavigationUp = { navController.popBackStack() }
    )
}

@Composable
internal fun touristContinueLabel() = ButtonLabel(stringResource(com.cysaria.common.R.string.common_continue))

@Composable
internal fun verifyEligibilityLabel() = ButtonLabel(stringResource(R.string.confirm_verify_btn_label))

@Composable
private fun ButtonLabel(text: String) {
    // A line height equal to the 14 sp font size and PlatformTextStyle(false), which turns off
    // Android's extra font padding, keep the label's box tight so it centres cleanly in the
    // button.
    Text(
        text = text,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 14.sp,
            lineHeight = 14.sp,
            platformStyle = PlatformTextStyle(false),
        ),
    )
}

/** With the keyboard up (imeHeight > 0) the form scrolls to its end, where the focused field sits above it. */
internal suspend fun ScrollState.keepFocusedFieldVisible(imeHeight: Int) {
    // At 0, with the keyboard hidden, the position is left where it is and not scrolled back;
    // animateScrollTo suspends until the animation ends.
    if (imeHeight > 0) animateScrollTo(maxValue)
}

@Composable
internal fun englishNameError() = FieldError(stringResource(R.string.eligibility_english_name_error))

@Composable
internal fun arabicNameError() = FieldError(stringResource(R.string.eligibility_arabic_name_error))

@Composable
internal fun rehabArabicNameError() = FieldError(stringResource(R.string.eligibility_centre_arabic_name_error))

@Composable
internal fun passportNumberError() = FieldError(stringResource(R.string.eligibility_passport_number_error))

@Composable
internal fun dateOfBirthError() = FieldError(stringResource(R.string.eligibility_date_of_birth_error))

@Composable
internal fun expiryDateError() = FieldError(stringResource(R.string.eligibility_expiry_date_error))

@Composable
private fun FieldError(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
        color = color_E71425,
        fontSize = 11.sp,
        style = RtaOneTheme.typography.bodyRegular,
    )
}

@Composable
internal fun dateOfBirthPlaceholder() = DatePlaceholder()

@Composable
internal fun expiryDatePlaceholder() = DatePlaceholder()

@Composable
private fun DatePlaceholder() {
    Text(
        text = stringResource(R.string.eligibility_date_placeholder),
        color = color_A7A9A9,
        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
    )
}

@Composable
internal fun dateOfBirthTrailingIcon() = CalendarIcon()

@Composable
internal fun expiryDateTrailingIcon() = CalendarIcon()

@Composable
private fun CalendarIcon() {
    // A null contentDescription keeps screen readers from announcing the icon, and
    // Color.Unspecified draws the drawable in its own colours instead of tinting it.
    Icon(
        painter = painterResource(id = R.drawable.ic_calendar),
        contentDescription = null,
        tint = Color.Unspecified,
    )
}

/** The date fields are read-only: a tap (its press released) opens the date picker. */
internal fun handleDateOfBirthInteraction(interaction: Interaction, picker: DatePickerDialog) {
    if (interaction is PressInteraction.Release) picker.show()
}

internal fun handleExpiryDateInteraction(interaction: Interaction, picker: DatePickerDialog) {
    // Only Release opens the picker, so a press that ends as a Cancel, such as a drag off the
    // field, does nothing; every release shows the same dialog instance that was passed in.
    if (interaction is PressInteraction.Release) picker.show()
}
