/*
 * Builds the More tab as a Compose list of grouped rows taken from four enums, plus a logout row
 * and a version footer. MoreScreen reads MoreScreenState from the view model and decides which
 * groups appear: the account group and the logout row show only when isUserLoggedIn is true.
 * MoreItem draws one row and matches its itemName against enum entry names to decide what a tap
 * does: send a click event to the view model, or run a local action. Language switching runs in a
 * loop: the Change Language row opens a modal sheet, and the sheet reports to the same view model
 * handler. Once the state reports isLocaleChanged, the screen hides the sheet, resets the flag and
 * asks the view model to apply the language.
 */
package com.cysaria.dashboard.more

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.LanguageBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_9C9C9C
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.findActivity
import com.cysaria.common.utils.shareIntent
import com.cysaria.common.utils.language.Languages
import com.cysaria.dashboard.BuildConfig
import com.cysaria.dashboard.more.data.AccountItems
import com.cysaria.dashboard.more.data.InformationItems
import com.cysaria.dashboard.more.data.SettingItems
import com.cysaria.dashboard.more.data.SuggestionItems
import kotlin.text.equals

/**
 * Takes the view model and the NavController; the controller is given to the view model once,
 * through setController, after the screen first composes.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun MoreScreen(viewModel: MoreScreenViewModel, navController: NavController) {

    // collectAsState turns the view model's state flow into Compose state, so each new
    // MoreScreenState recomposes this screen; every read below goes through uiState.value.
    val uiState = viewModel.uiState.collectAsState()
    // A bound reference to the view model's handler, shared by every enum row so that all their
    // click events end in one method.
    val events = viewModel::handleCommonEventListener

    // rememberSaveable keeps the sheet's open flag through configuration changes such as rotation,
    // so an open sheet stays open when the activity is recreated.
    var isLanguageSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Only the two top corners are rounded, by 20dp, so the sheet meets the bottom edge of the
    // screen squarely.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)


    // The key true never changes, so this effect runs once when the screen enters composition and
    // is not restarted by recompositions.
    LaunchedEffect(true) {
        viewModel.setController(navController)
    }


    // Only an explicit true enters this block. The sheet flag is cleared here, so the sheet is
    // hidden on the same pass that applies the new language.
    if (uiState.value.isLocaleChanged == true) {
        isLanguageSheetVisible = false
        viewModel.resetLocale()
        // LocalContext can only be read during composition, so the Context is taken here and
        // handed to updateAndSyncLanguageAcrossApp.
        val context = LocalContext.current
        viewModel.updateAndSyncLanguageAcrossApp(context)

    }

    //Main Layout
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = color_F6F6F6)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        //Main Content
        LazyColumn(
            contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            //Settings
            item {
                // values() yields entries in declaration order, so the row order follows the enum.
                // The whole group is one lazy item rather than one item per row. Only this group
                // passes openLanguageSheet, which is enough because ChangeLanguage is a
                // SettingItems entry.
                SettingItems.values().forEach { settingItem ->
                    MoreItem(
                        resIconId = settingItem.imageResourceId,
                        label = settingItem.label,
                        itemName = settingItem.name,
                        events = events,
                        openLanguageSheet = {
                            isLanguageSheetVisible = true
                        },
                        state = uiState.value
                    )
                }
            }

            //Account
            if (uiState.value.isUserLoggedIn) {
                // The spacer and the rows sit inside the same login check, so a logged-out user
                // sees neither the account rows nor the gap before them.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    // Account rows keep MoreItem's empty defaults for both sheet callbacks; their
                    // taps all go through events.
                    AccountItems.values().forEach { accountItem ->
                        MoreItem(
                            resIconId = accountItem.imageResourceId,
                            label = accountItem.label,
                            itemName = accountItem.name,
                            events = events,
                            state = uiState.value
                        )
                    }
                }
            }

            //Suggestions
            item {
                // A 16dp gap separates each group from the one before it.
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                // Suggestion rows, with the same event handler and the same state as the other
                // groups.
                SuggestionItems.values().forEach { suggestionItem ->
                    MoreItem(
                        resIconId = suggestionItem.imageResourceId,
                        label = suggestionItem.label,
                        itemName = suggestionItem.name,
                        events = events,
                        state = uiState.value
                    )
                }
            }

            //Information
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                // Information rows, built the same way; the tap branches for most of these names
                // sit in MoreItem.
                InformationItems.values().forEach { informationItem ->
                    MoreItem(
                        resIconId = informationItem.imageResourceId,
                        label = informationItem.label,
                        itemName = informationItem.name,
                        events = events,
                        state = uiState.value
                    )
                }
            }

            // This gap is drawn even when logged out, and then sits directly above the version
            // footer.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            //Logout
            if (uiState.value.isUserLoggedIn) {
                item {
                    // Logout is not an enum entry: its tap reaches the else branch in MoreItem,
                    // which hands it to events, here the view model's logout.
                    MoreItem(
                        resIconId = R.drawable.ic_logout,
                        label = R.string.logout,
                        itemName = "Logout",
                        events = { viewModel.logout() },
                        state = viewModel.uiState.value
                    )
                }
            }

            //version Number
            item {
                // The footer has 30dp above it and 50dp below it, clear of the last rows and the
                // bottom of the list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 30.dp, bottom = 50.dp)
                ) {
                    // "%s %s" joins the localized label and BuildConfig.VERSION_NAME with a single
                    // space: the label, a space, then the version name.
                    Text(
                        text = String.format(
                            "%s %s",
                            stringResource(R.string.vesion_number),
                            BuildConfig.VERSION_NAME
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = color_9C9C9C,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp
                        )
                    )

                }
            }

        }


    }

    // BottomSheet for Change Language

    ModalSheet(
        modalShown = isLanguageSheetVisible,
        dismissSheet = { isLanguageSheetVisible = it },
        shape = shape,
        contentColor = pure_white_color,
        elevation = 0.dp,
    ) {
        // Called inside the sheet content, so the keyboard is hidden each time the sheet's content
        // is composed.
        HideSoftKeyboardKeyboard()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The sheet uses the same handler as the rows, so a language choice reaches the view
            // model; closeSheet clears the local flag without waiting for a state change.
            LanguageBottomSheet(
                event = viewModel::handleCommonEventListener,
                closeSheet = { isLanguageSheetVisible = false })
        }
    }


}

/**
 * Draws one row: icon, label, and, for the language row only, the current language name, then a
 * forward arrow. The callbacks default to empty lambdas, so callers outside the settings group can
 * leave them out.
 */
@Composable
private fun MoreItem(
    @DrawableRes resIconId: Int,
    @StringRes label: Int,
    itemName: String,
    events: (CommonEvent) -> Unit,
    openLanguageSheet: () -> Unit = {},
    closeLanguageSheet: () -> Unit = {},
    state: MoreScreenState,
) {
    // The click lambda below is not composable and cannot read LocalContext, so the Context is
    // captured here for the accessibility and share branches.
    val context = LocalContext.current
    // Plain remember gives each row its own dialog flag; the flag is not saved across
    // configuration changes and resets if the row leaves composition.
    val openComingSoonDialog = remember { mutableStateOf(false) }

    // The dialog is composed only while the flag is true; dismissing it sets the flag back to
    // false, which removes the dialog.
    if (openComingSoonDialog.value) {
        TitledAlertDialog(
            title = stringResource(R.string.common_coming_soon),
            onDismiss = { openComingSoonDialog.value = false }
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .noRippleClickable {

                // Branches are tested in order and the first match wins. Each event branch sends
                // ComponentClickedEvent with X.name exactly when itemName equals X.name, so it
                // yields the same event as the final else. Only Accessibility, ShareApp and
                // ChangeLanguage behave differently.
                if (itemName == AccountItems.TransactionsHistory.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            AccountItems.TransactionsHistory.name
                        )
                    )
                } else if (itemName == AccountItems.ChangePassword.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            AccountItems.ChangePassword.name
                        )
                    )
                } else if (itemName == AccountItems.DeleteAccount.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            AccountItems.DeleteAccount.name
                        )
                    )
                } else if (itemName == SuggestionItems.ReportSuggestToRTA.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            SuggestionItems.ReportSuggestToRTA.name
                        )
                    )
                } else if (itemName == InformationItems.ContactUs.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.ContactUs.name
                        )
                    )
                } else if (itemName == InformationItems.AboutThisApp.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.AboutThisApp.name
                        )
                    )
                } else if (itemName == InformationItems.RTALocations.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.RTALocations.name
                        )
                    )
                } else if (itemName == InformationItems.TermsConditions.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.TermsConditions.name
                        )
                    )
                } else if (itemName == InformationItems.RTAVisionMission.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.RTAVisionMission.name
                        )
                    )
                } else if (itemName == SettingItems.Accessibility.name) {

                    // Opens the system accessibility settings screen directly; no event reaches
                    // the view model.
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    // The safe call skips startActivity when findActivity returns no Activity, so
                    // then the tap does nothing.
                    val activity = context.findActivity()
                    activity?.startActivity(intent)

                } else if (itemName == SettingItems.ShareApp.name) {
                    // Sharing is handled locally: shareIntent gets the context and this fixed URL,
                    // and the view model is not told.
                    val url =
                        "https://play.google.com/store/apps/details?id=com.cysaria.rtadubai&hl=en"
                    shareIntent(context, url, "")
                } else if (itemName == AccountItems.LinkUnlinkTrafficFile.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            AccountItems.LinkUnlinkTrafficFile.name
                        )
                    )
                } else if (itemName == InformationItems.GreenPoints.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.GreenPoints.name
                        )
                    )
                } else if (itemName == SettingItems.ChangeLanguage.name) {
                    // Calls whichever lambda the caller passed; in MoreScreen only the settings
                    // group passes one, and it sets the sheet flag to true.
                    openLanguageSheet()
                } else if (itemName == InformationItems.FAQ.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.FAQ.name
                        )
                    )
                } else if (itemName == InformationItems.PrivacyPolicy.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.PrivacyPolicy.name
                        )
                    )
                }
                else if (itemName == InformationItems.AppTips.name) {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            InformationItems.AppTips.name
                        )
                    )
                }

                else {
                    // Any itemName not matched above lands here and is sent as its raw string, so
                    // a new enum entry without its own branch still reaches events unchanged.
                    events(CommonEvent.ComponentClickedEvent(itemName))
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {


        //icon
        Image(
            painter = painterResource(id = resIconId),
            contentDescription = "image",
            contentScale = ContentScale.FillBounds,
        )

        //label
        Text(
            text = stringResource(label),
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 10.dp),
            color = color_black,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp
            )
        )


        // The weighted spacer takes all leftover width, which pushes the language text and the
        // arrow to the far end of the row.
        Spacer(Modifier.weight(1f))

        //Change of Language text
        if (itemName == SettingItems.ChangeLanguage.name) {
            // The comparison ignores case, so "en" or "EN" shows ENGLISH's designation; every
            // other locale value shows ARABIC's.
            val language =
                if (state.currentLocale.equals("en", true)) {
                    Languages.ENGLISH.designation
                } else {
                    Languages.ARABIC.designation
                }
            // Uses the semi-bold heading style at 14sp, which sets the current language apart from
            // the regular-weight row label.
            Text(
                text = language,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 10.dp),
                color = color_black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp
                )
            )
        }

        //Arrow

        Image(
            painter = painterResource(id = R.drawable.ic_forward),
            contentDescription = "image",
            contentScale = ContentScale.FillBounds,
        )
    }


}
