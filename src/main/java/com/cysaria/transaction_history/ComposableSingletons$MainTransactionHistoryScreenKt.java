/*
 * Holds one shared composable that renders a login-required alert inside a column. It hides the
 * soft keyboard, resolves four localized strings, and passes them with two event-key names to
 * InfoAlertDialog. The lambda is built once into a static field and returned by a getter, so every
 * caller gets the same instance.
 */
package com.cysaria.transaction_history;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.cysaria.common.bottomsheet.AlertErrorMessageKt;
import com.cysaria.common.events.CommonEvent;
import com.cysaria.common.events.MainModuleEventKeys;
import com.cysaria.common.utils.KeyboardUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$MainTransactionHistoryScreenKt {
    public static final ComposableSingletons$MainTransactionHistoryScreenKt INSTANCE = new ComposableSingletons$MainTransactionHistoryScreenKt();

    // Sheet content shown when the user must log in: offers going back or logging in
    public static Function3<ColumnScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(646648546,
            false, (Function3<ColumnScope, Composer, Integer, Unit>) (columnScope, composer, changed) -> {
                // The masked change bits equal 16 when no argument needs re-reading; together with
                // a skipping composer, the body is bypassed and its group closed.
                if ((changed & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end sit behind the same check, so any active trace sees a
                    // matched pair keyed by the lambda's id.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(646648546, changed, -1,
                                "com.cysaria.transaction_history.ComposableSingletons$MainTransactionHistoryScreenKt.lambda-1.<anonymous> (MainTransactionHistoryScreen.kt:178)");
                    }
                    // Dismisses any open keyboard first so it does not cover the dialog.
                    KeyboardUtilsKt.HideSoftKeyboardKeyboard(composer, 0);
                    String loginRequiredTitle = StringResources_androidKt.stringResource(com.cysaria.common.R.string.login_required_title, composer, 0);
                    String loginRequiredMessage = StringResources_androidKt.stringResource(com.cysaria.common.R.string.login_required_message, composer, 0);
                    String commonBack = StringResources_androidKt.stringResource(com.cysaria.common.R.string.common_back, composer, 0);
                    String commonLogin = StringResources_androidKt.stringResource(com.cysaria.common.R.string.common_login, composer, 0);
                    // Enum constant names serve as the string keys that identify which button was
                    // pressed.
                    String backClicked = MainModuleEventKeys.BACK_CLICKED.name();
                    String navigateToLogin = MainModuleEventKeys.NavigateToLogin.name();
                    // Events are ignored here; the dialog reports them via the event keys
                    Function1<CommonEvent, Unit> onEvent = event -> Unit.INSTANCE;
                    // Argument order pairs the login label with the NavigateToLogin key and the
                    // back label with the BACK_CLICKED key.
                    AlertErrorMessageKt.InfoAlertDialog(null, loginRequiredTitle, loginRequiredMessage, commonLogin, (Function1) onEvent,
                            navigateToLogin, commonBack, backClicked, composer, 24576, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            });

    /**
     * Returns the same static lambda on every call.
     */
    public final Function3<ColumnScope, Composer, Integer, Unit> getLambda_1$transaction_history_release() {
        return lambda_1;
    }
}
