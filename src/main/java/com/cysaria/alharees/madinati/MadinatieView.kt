/*
 * Renders two card sections of a report form: the issue details (issue type picker, free-text
 * description and its inline error) and the location (read-only address field and a map/permission
 * button). Both composables only read MadinatiMainScreenState and report user actions outward,
 * either as CommonEvent values through `events` or as bottom sheet requests through `openSheet`.
 * Neither one changes the state itself, so what the user sees changes only after the caller
 * updates the state and recomposes. Every interactive control is disabled or ignored while
 * `state.isLoading` is true. Location permission handling stays inside SelectLocationView, which
 * calls the view model directly once fine location is granted.
 */
package com.cysaria.alharees.madinati

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.cysaria.alharees.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EEEFEF
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.red_error_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.hideKeyboard

/**
 * Draws the issue details card. The picker and the description field both forward input as events
 * and show whatever the state currently holds. If the caller never updates `selectedIssueType` or
 * `issueDescription`, the picker text and the field contents stay unchanged even after user input.
 * The card's `background` modifier paints a rounded white layer, while the Card also draws its own
 * surface.
 */
@Composable
fun IssueDetailsView(
    state: MadinatiMainScreenState = MadinatiMainScreenState(),
    events : (CommonEvent) -> Unit = {},
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit = {}
) {
    // Issue Details Section
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp)),
        content = {
            Column(
                modifier = Modifier.padding(4.dp, 4.dp, 4.dp, 18.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // section title
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(50.dp)
                        .background(color = color_F6F6F6)
                ) {
                    // This column is the only weighted child in the row, so it gets all of the
                    // remaining width whatever its weight value is. A weight of 0.8 becomes
                    // relative only if another weighted child is added.
                    Column(
                        modifier = Modifier
                            .weight(0.8f)
                            .padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The annotated string mixes two colored spans. The `color` argument
                        // applies only to text that has no span color of its own, which here is
                        // the single space between them. The Text sizes to its content inside a
                        // Start-aligned column, so `TextAlign.Center` changes placement only when
                        // the title wraps onto several lines.
                        Text(
                            text = buildAnnotatedString {
                                // The title span uses its own span color, so `color_black`
                                // overrides the Text-level `pureBlackColor` for these characters.
                                withStyle(style = SpanStyle(color = color_black)) {
                                    // `stringResource` is allowed here because
                                    // `buildAnnotatedString` is inline and runs within the
                                    // composable body.
                                    append(stringResource(R.string.madinati_issue_detail_section_title))
                                }
                                // The separating space is appended outside both styled spans, so
                                // it takes the Text's own color.
                                append(" ")
                                // The mandatory marker is drawn in the lighter gray so that it
                                // reads as secondary to the black section title.
                                withStyle(style = SpanStyle(color = color_A7A9A9)) {
                                    append("${stringResource(R.string.mandatory)}")
                                }
                            },
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                        )
                    }
                }

                // content
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Issue type dropdown label
                    Text(
                        text = stringResource(R.string.madinati_issue_type_dropdown_label),
                        modifier = Modifier.padding(top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    )
                    
                    // Issue type dropdown
                    SelectListComponent(
                        text = stringResource(R.string.madinati_issue_type_dropdown_placeholder),
                        isEnabled = true,
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        openSheet = {
                            if (!state.isLoading) {
                                // Runs only when not loading, so a tap during loading does
                                // nothing. The sheet request carries the name of the
                                // IssueTypeChanged event as a plain string. The picker then shows
                                // `state.selectedIssueType`, so a selection appears only once the
                                // caller writes it back into the state.
                                openSheet(MadinaTiMainScreenBottomSheetScreen.LookUpBottomSheet(com.cysaria.common.events.MadinaTiEvents.IssueTypeChanged.name))
                            }
                        },
                        data = SelectPickerData(
                            cornerRadius = 10,
                            textData = SelectPickerDataTextData(
                                text = state.selectedIssueType,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 13.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        ),
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                    )
                    
                    // Issue description label
                    val label = stringResource(R.string.madinati_issue_desc_input_label)

                    // The same string resource also serves as the description field's placeholder
                    // and as the text of the error row below. Changing the resource changes all
                    // three places.
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp),
                    )

                    //Issue description field
                    TextField(
                        value = state.issueDescription,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(170.dp)
                            .padding(top = 8.dp)
                            .border(1.dp, state.issueDescriptionBorder, RoundedCornerShape(6.dp)),
                        onValueChange = remember(events) {
                            { text -> events(CommonEvent.ComponentChangedEvent(com.cysaria.common.events.MadinaTiEvents.IssueDescriptionChanged.name, text)) }
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = hideKeyboard(),
                        enabled = !state.isLoading,
                        placeholder = {
                            Text(
                                text = stringResource(R.string.madinati_issue_desc_input_label),
                                style = RtaOneTheme.typography.headingTwoRegular.copy(
                                    color = gray_color_100,
                                    fontSize = 14.sp
                                )
                            )
                        },
                        singleLine = false,
                        colors = TextFieldDefaults.colors(
                            disabledTextColor = Color.Transparent,
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            disabledContainerColor = Color.White,
                            cursorColor = gray_color_100,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                        shape = RoundedCornerShape(10),
                    )
                    // The error row appears only when both flags in the state are set: the
                    // description is invalid and `firstnameFocused` is true. This view sets
                    // neither flag, so both come from the caller. AnimatedVisibility animates the
                    // row in and out instead of switching it abruptly.
                    AnimatedVisibility(visible = !state.isValidIssueDescription && state.firstnameFocused) {
                        // Works as an error banner built from a disabled, non-editable TextField.
                        // Because it is disabled, it takes `disabledTextColor` and
                        // `disabledIndicatorColor`, which gives black text over a red indicator
                        // line. The empty `onValueChange` is enough because the field can never be
                        // edited.
                        TextField(
                            value = stringResource(R.string.madinati_issue_desc_input_label),
                            enabled = false,
                            modifier = Modifier
                                .fillMaxWidth(),
                            singleLine = true,
                            maxLines = 1,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                            onValueChange = {},
                            leadingIcon = {
                                Icon(
                                    modifier = Modifier
                                        .size(16.dp),
                                    painter = painterResource(id = R.drawable.default_red_error_icon),
                                    tint = Color.Unspecified,
                                    contentDescription = null
                                )
                            },
                            colors = TextFieldDefaults.colors(
                                disabledTextColor = Color.Black,
                                disabledLabelColor = gray_color_100,
                                errorIndicatorColor = Color.Transparent,
                                errorContainerColor = Color(0xFFFFF8F6),
                                errorCursorColor = Color.Red,
                                errorLabelColor = Color.Red,
                                disabledIndicatorColor = red_error_color
                            ),
                            shape = RoundedCornerShape(10),
                        )
                    }
                }
            }
        }
    )
}


/**
 * Draws the location card and owns the location permission flow. The read-only address field shows
 * `state.selectedAddress.address`. The button opens the map sheet when both location permissions
 * are already granted; otherwise it asks for them. The view model is used only in the permission
 * result callback, to fetch the current location.
 */
@Composable
fun SelectLocationView(
    state: MadinatiMainScreenState = MadinatiMainScreenState(),
    events : (CommonEvent) -> Unit = {},
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit = {},
    viewModel: MadinatiMainScreenViewModel
) {
    // The context is captured during composition because the launcher callback runs later, outside
    // composition, where `LocalContext` cannot be read.
    val context = LocalContext.current
    // This state is consulted only when the button is tapped, and `allPermissionsGranted` is true
    // only when both fine and coarse location are granted.
    val locationPermissionState = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
        )
    )

    // Guards the location fetch in the launcher callback. `remember` keeps the flag across
    // recompositions but not across leaving composition or a configuration change, so a fresh
    // composition can fetch again.
    var oneTimeOnly by remember {
        mutableStateOf(true)
    }
    // The launcher asks for fine and coarse location together and reports one result per
    // permission. The callback fetches the current location only when fine location was granted
    // and the fetch has not yet run in this composition.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ){ results ->
        val isGranted = results[Manifest.permission.ACCESS_FINE_LOCATION] == true
        // Fetch the current location only once, after the permission is granted
        if(isGranted && oneTimeOnly){
            // The fetch runs inside the permission result callback rather than during composition,
            // so it happens once per qualifying result and is not repeated on every recomposition.
            viewModel.getCurrentLocation(true, context)
            // Clearing the flag stops later grants in the same composition from fetching again.
            // For example, if the first request grants only fine location, that result fetches and
            // clears the flag. The next tap still fails `allPermissionsGranted` and launches
            // again, and this time the grant does not fetch.
            oneTimeOnly = false
        }
    }

    // Uses the same card, padding and title-row layout as the issue details section, so changes to
    // the shared look have to be made in both places.
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp)),
        content = {
            Column(
                modifier = Modifier.padding(4.dp, 4.dp, 4.dp, 18.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // section title
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(50.dp)
                        .background(color = color_F6F6F6)
                ) {
                    // As in the issue details title, this is the row's only weighted child, so it
                    // fills the remaining width.
                    Column(
                        modifier = Modifier
                            .weight(0.8f)
                            .padding(start = 12.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The two span colors override the Text's `color` for the title and the
                        // marker. Only the space between them takes `pureBlackColor`.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = color_black)) {
                                    // The location section title is drawn in black inside its own
                                    // span.
                                    append(stringResource(R.string.madinati_location_section_title))
                                }
                                // The space sits outside both spans, so it uses the Text-level
                                // color.
                                append(" ")
                                withStyle(style = SpanStyle(color = color_A7A9A9)) {
                                    // The mandatory marker is appended directly, without the
                                    // string template used in the issue details title. It renders
                                    // the same text in the lighter gray.
                                    append(stringResource(R.string.mandatory))
                                }
                            },
                            color = RtaOneTheme.colors.pureBlackColor,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                        )
                    }
                }

                // content
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Location section label
                    Text(
                        text = stringResource(R.string.madinati_location_share_input_label),
                        modifier = Modifier.padding(top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    )
                    
                    // Location address field (read-only)
                    androidx.compose.material.TextField(
                        value = state.selectedAddress.address.ifEmpty { "" },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .border(1.dp, state.selectedLocationBorder, RoundedCornerShape(6.dp))
                            .background(Color.White),
                        onValueChange = remember(events) {
                            { text -> events(CommonEvent.ComponentChangedEvent(com.cysaria.common.events.MadinaTiEvents.CustomChangeLocation.name, text)) }
                        },
                        readOnly = true,
                        enabled = !state.isLoading,
                        placeholder = {
                            Text(
                                text = stringResource(R.string.madinati_select_location),
                                style = RtaOneTheme.typography.headingTwoRegular.copy(
                                    color = gray_color_100,
                                    fontSize = 14.sp
                                )
                            )
                        },
                        leadingIcon = {
                            Row (
                                verticalAlignment = Alignment.CenterVertically){
                                // A 1 dp divider drawn in front of the pin icon separates the
                                // leading area from the address text.
                                VerticalDivider(color = color_EEEFEF, modifier = Modifier.width(1.dp), thickness = 1.dp)

                                // The pin icon uses a fixed tint, so it keeps the same color
                                // whether the field is enabled or disabled during loading.
                                Icon(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .size(18.dp),
                                    painter = painterResource(id = R.drawable.path_location_img_7),
                                    tint = Color(0xFF003767),
                                    contentDescription = null
                                )
                            }
                        },
                        singleLine = true,
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            disabledTextColor = Color.Transparent,
                            backgroundColor = Color.Transparent,
                            cursorColor = gray_color_100,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                        shape = RoundedCornerShape(10),
                    )
                    
                    // Location share button
                    TextButton(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 10.dp)
                            .fillMaxWidth()
                            .height(46.dp),
                        onClick = {
                            if (locationPermissionState.allPermissionsGranted) {
                                // Reached only when both permissions are granted. The address
                                // field above is read-only, so the shown address changes only when
                                // the caller updates `state.selectedAddress`, for example after
                                // the map sheet or the current location fetch reports back.
                                openSheet(MadinaTiMainScreenBottomSheetScreen.GoogleMap("report"))
                            } else {
                                // Fine and coarse location are requested together, matching the
                                // check above. After a grant this tap does not open the sheet; it
                                // fetches the location through the launcher callback, and a later
                                // tap opens the map once both permissions are granted.
                                locationPermissionLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                )
                            }
                        },
                        enabled = !state.isLoading,
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, pure_blue_color),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            disabledBackgroundColor = color_CACBCB,
                            disabledContentColor = color_gray_fonc,
                        ),
                        content = {
                            Text(
                                text = stringResource(R.string.madinati_location_open_map_btn).uppercase(),
                                style = RtaOneTheme.typography.headingTwoRegular.copy(
                                    fontSize = 14.sp,
                                    color = pure_blue_color
                                )
                            )
                        }
                    )
                }
            }
        }
    )
}
