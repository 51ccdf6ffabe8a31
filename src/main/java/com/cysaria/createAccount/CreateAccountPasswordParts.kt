package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.utils.color_A7A9A9

/*
 * The pieces of the password step of the sign-up that its screen calls: the step under its top bar, the password
 * field's handlers, and the confirmation shown once the password meets every rule.
 */

@Composable
fun CreateAccountPasswordContent(
    createAccountState: CreateAccountState,
    viewModel: CreateAccountViewModel,
    navController: NavController,
) {
    Scaffold(
        topBar = { CreateAccountTopBar(navController, viewModel) },
        backgroundColor = color_F5F5F5,
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding).padding(top = 16.dp)) {
            PasswordForm(viewModel, navController)
        }
    }
}

/** Each typed password goes to the view model, which checks the rules; ignored while a request runs. */
internal fun passwordValueChanged(events: (CommonEvent) -> Unit, state: CreateAccountState, value: String) {
    if (!state.isLoading) {
        events(CommonEvent.ComponentChangedEvent(CreateAccountEvent.PasswordChanged.name, value))
    }
}

@Composable
internal fun PasswordFormPlaceholder() {
    Text(
        text = stringResource(R.string.create_password_pwd_placeholder),
        color = color_A7A9A9,
        fontSize = 13.sp,
        style = RtaOneTheme.typography.bodyRegular,
    )
}

@Composable
internal fun ConfirmPasswordPlaceholder() {
    Text(
        text = stringResource(R.string.create_password_confirmpwd_placeholder),
        color = color_A7A9A9,
        fontSize = 13.sp,
        style = RtaOneTheme.typography.bodyRegular,
    )
}

/** The eye that shows or hides the password. */
@Composable
internal fun PasswordFormTrailingIcon(state: CreateAccountState, events: (CommonEvent) -> Unit) {
    PasswordVisibilityToggle(rememberUpdatedState(state), events)()
}

/** The eye of the confirmation field, live once the password is valid. */
internal fun ConfirmPasswordTrailingIcon(
    state: State<CreateAccountState>,
    events: (CommonEvent) -> Unit,
): @Composable () -> Unit = {
    ConfirmPasswordToggle(state, events)()
}

/** The confirmation field with its match banner. */
@Composable
fun AnimatedVisibilityScope.PasswordMatchHint(createAccountState: CreateAccountState, handleEvents: (CommonEvent) -> Unit) {
    with(AnimatedConfirmPasswordContent(rememberUpdatedState(createAccountState), handleEvents)) {
        Content()
    }
}
