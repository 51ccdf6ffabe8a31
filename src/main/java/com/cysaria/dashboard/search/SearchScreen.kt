/*
 * Shows a search screen that filters a fixed catalogue of services by the typed text and navigates
 * to whichever one is tapped. SearchView holds one remembered MutableState<TextFieldValue> and
 * shares it three ways: CustomTextField writes each edit into it, the clear button resets it, and
 * ServiceList reads it to filter. getListOfServices builds the catalogue, choosing some
 * destinations by guest status and leaving out guest-hidden entries for guests. Tapping a row
 * navigates with back-stack options that pop to the "main" route while saving and restoring state.
 */
package com.cysaria.dashboard.search

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blueDark
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import java.util.Locale

@SuppressLint("UnrememberedMutableState")
@Composable
fun SearchView(navController: NavController, isGuestUser: Boolean) {
    // The field, its clear button and ServiceList all share this one state. remember keeps it
    // across recompositions, but not across a configuration change the way rememberSaveable would.
    var state = remember { mutableStateOf(TextFieldValue("")) }
    Column(
        Modifier.background(color_white)
    ) {
        Row(Modifier.padding(start = 16.dp, top = 8.dp)) {
            // The weights 1.6 and 0.4 split the row's width 80/20 between the search field and the
            // cancel button.
            CustomTextField(
                Modifier
                    .height(48.dp)
                    .weight(1.6f)
                    .padding(top = 8.dp)
                    .border(
                        width = 1.dp,
                        color = color_8B8DC7,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .scale(scaleX = 1.0f, scaleY = 0.90f)
                    .background(Color.White),
                state = state,
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_icon_search),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .width(20.dp)
                    )
                },
                trailingIcon = {
                    if (state.value != TextFieldValue("")) {
                        // The check compares the whole TextFieldValue, not only its text, so the
                        // button shows while any text is present. Clicking it empties the state,
                        // which hides the button and makes ServiceList show the full catalogue
                        // again.
                        IconButton(
                            onClick = {
                                state.value = TextFieldValue("")
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_cross),
                                    contentDescription = null,
                                    tint = Color.White,
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                        .width(20.dp)
                                )
                            }
                        )
                    }
                }
            )
            // Cancel only pops the back stack, leaving the screen without choosing a service.
            TextButton(
                onClick = {
                    navController.popBackStack()
                },
                modifier = Modifier
                    .weight(0.4f)
                    .height(46.dp)
                    .align(Alignment.CenterVertically),
                enabled = true,
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, color = pure_white_color),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc,

                    ),
                content = {
                    Text(
                        text = stringResource(id = R.string.culture_cancel),
                        color = blueDark,
                        style = RtaOneTheme.typography.subheadRegular
                    )
                }
            )
        }

        ServiceList(navController, state, isGuestUser)
    }
}

/**
 * A single-line text field built on BasicTextField that takes its value from state and writes
 * edits back into it. It draws the optional icons and a placeholder around the editable text.
 */
@Composable
private fun CustomTextField(
    modifier: Modifier = Modifier,
    state: MutableState<TextFieldValue>,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholderText: String = stringResource(id = R.string.common_search),
    fontSize: TextUnit = MaterialTheme.typography.body2.fontSize
) {
    // Reading state.value here makes this composable recompose whenever the shared state changes.
    val textFieldValue = state.value
    val textStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colors.onSurface,
        fontSize = fontSize
    )
    // onValueChange stores each edit unchanged, so the field always shows exactly what the shared
    // state holds and the text is never trimmed or checked.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { state.value = it },
        modifier = modifier
            .background(
                color = MaterialTheme.colors.surface,
                shape = MaterialTheme.shapes.small
            )
            .fillMaxWidth(),
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colors.primary),
        decorationBox = @Composable { innerTextField ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading and trailing icons sit on either side of the text area.
                leadingIcon?.invoke()
                // weight(1f) gives the text area all the row width the icons don't take.
                Box(modifier = Modifier
                    .weight(1f)
                ) {
                    // The placeholder and the editable text are stacked in the same Box, so the
                    // faded placeholder shows beneath the cursor only while the text is empty.
                    if (state.value.text.isEmpty()) {
                        Text(
                            text = placeholderText,
                            style = LocalTextStyle.current.copy(
                                color = MaterialTheme.colors.onSurface.copy(alpha = .3f),
                                fontSize = fontSize
                            )
                        )
                    }
                    // innerTextField must be called exactly once inside decorationBox, or the
                    // editable text is not drawn.
                    innerTextField()
                }
                trailingIcon?.invoke()
            }
        }
    )
}

/**
 * Filters the catalogue by the shared search text and lists the matches. Each match navigates to
 * its own destination when tapped.
 */
@Composable
fun ServiceList(
    navController: NavController,
    state: MutableState<TextFieldValue>,
    isGuestUser: Boolean
) {
    // The context turns each title resource into the current-language string, so matching works
    // against what the user actually sees.
    val context = LocalContext.current
    // The catalogue is rebuilt on every recomposition of ServiceList.
    val services = getListOfServices(context, isGuestUser)

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp)
    ) {
        // The text is read inside the LazyColumn content, so the filter runs again whenever the
        // query changes.
        val searchText = state.value.text
        // An empty query shows every entry getListOfServices returned, in its original order.
        val filteredCities = if (searchText.isEmpty()) {
            services
        } else {
            val resultList = ArrayList<ServiceSearch>()
            for (service in services) {
                // The match is a case-insensitive substring test on the localized title, and
                // catalogue order is kept. For example, the query "AB" lowercases to "ab" and
                // matches a title "Cab", because "cab" contains "ab".
                if (context.getString(service.title).lowercase(Locale.getDefault())
                        .contains(searchText.lowercase(Locale.getDefault()))
                ) {
                    resultList.add(service)
                }
            }
            resultList
        }
        // Rows are keyed by index into the filtered list, so each click reads the direction of the
        // entry at that same index.
        items(filteredCities.size) { index ->
            ServiceListItem(
                searchText = stringResource(id = filteredCities[index].title),
                onItemClick = {
                    navController.navigate(filteredCities[index].direction) {
                        // This pops every destination above the "main" route (main itself stays)
                        // and saves the popped destinations' state.
                        popUpTo("main") {
                            saveState = true
                        }
                        // launchSingleTop stops a second copy from being pushed when the target is
                        // already on top. restoreState brings back state saved earlier for that
                        // destination.
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            )
        }
    }
}

/**
 * Draws one tappable row with a divider under it. The click hands back the row's own text,
 * although ServiceList's callback ignores that argument and navigates by index.
 */
@Composable
fun ServiceListItem(
    searchText: String,
    onItemClick: (String) -> Unit
) {
    // The Column stacks the row above its divider, so every item ends with a separator line.
    Column {
        Row(
            modifier = Modifier
                .clickable {
                    // The whole row is clickable, not just the text.
                    onItemClick(searchText)
                }
                .background(color_white)
                .height(49.dp)
                .fillMaxWidth()
                .padding(PaddingValues(horizontal = 8.dp, vertical = 16.dp)),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = searchText,
                modifier = Modifier.padding(start = 16.dp),
                color = color_black,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                )
            )
        }
        Divider(
            modifier = Modifier
                .background(color_DDDDDE)
                .fillMaxWidth()
        )
    }
}

/**
 * Builds the searchable catalogue of title resources and navigation routes. isGuestUser decides
 * two things: which route the Salik top-up and Nol top-up entries use, and which entries are kept.
 */
fun getListOfServices(context: Context, isGuestUser: Boolean): ArrayList<ServiceSearch> {
    val services = arrayListOf(
        ServiceSearch(
            title = R.string.services_sub_parking_pay_fee,
            direction = ParkingDirection.parkingMainSearch.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_parking_pod_seasonal_permit,
            direction = ParkingDirection.navigateSeasonalParkingMainScreen(
                SeasonalParkingArguments()
            ).destination,
            visibleForGuests = false
        ),
        ServiceSearch(
            title = R.string.parking_seasonal_permit,
            direction = ParkingDirection.parkingMainSearch.destination,
            visibleForGuests = false
        ),
        ServiceSearch(
            title = R.string.services_sub_vehicle_renew_registration,
            direction = ServicesDirection.serviceDetails.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_vehicle_replace_registration_card,
            direction = ServicesDirection.serviceDetails.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_driving_renew_license,
            direction = ServicesDirection.serviceDetails.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_driving_replace_license,
            direction = ServicesDirection.serviceDetails.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_fines_inquiry_pay_fines,
            direction = ServicesDirection.serviceDetails.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_salik_topup,
            direction = if (isGuestUser) ServicesDirection.rechargeSalikAccount.destination
            else ServicesDirection.rechargeAnotherAccount.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_salik_check_balance,
            direction = ServicesDirection.viewBalance.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_salik_link_my_account,
            direction = ServicesDirection.linkSalikAccount.destination,
            visibleForGuests = false
        ),
        ServiceSearch(
            title = R.string.sevices_sub_salik_rechage_another_account,
            direction = ServicesDirection.rechargeAnotherAccount.destination,
            visibleForGuests = false
        ),
        ServiceSearch(
            title = R.string.common_check_nol_card_text,
            direction = NolDirection.checkCardInfo.destination
        ),
        ServiceSearch(
            title = R.string.services_sub_nol_topup,
            direction = if (isGuestUser) NolDirection.topUpNol.destination else NolDirection.topupNolCard.destination,
            visibleForGuests = true
        )
    )
    // Guests get only the entries marked visibleForGuests. Four of the fourteen are explicitly
    // marked false, so a guest sees at most ten. Other users get a copy of all fourteen.
    return if (isGuestUser) ArrayList(services.filter { it.visibleForGuests }) else ArrayList(services)
}
