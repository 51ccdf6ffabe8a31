/*
 * Draws a full-width, rounded branch card whose tap behaviour depends on its actions, and passes
 * all its inputs to RtaCommonCardContent for drawing. If any action is a LocationGroup, the first
 * one is passed down and taps only flip a local expanded flag; otherwise taps send the branch to
 * onCardClick. The flag is held in remembered state, so it survives recomposition but resets when
 * the card leaves composition. The preview functions try out combinations of status, colour and
 * Direction, Call, Website and LocationGroup actions.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.color_F6F6F6

@Composable
fun RtaCommonCard(
    branches: RtaBranches,
    status: BranchStatus? = null,
    actions: List<CardAction>,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    latitude: Double? = null,
    longitude: Double? = null,
    onCardClick: (RtaBranches) -> Unit,
) {
    // Only the first LocationGroup counts and any others are ignored; with no LocationGroup this
    // is null, so a list holding only Call and Website actions makes taps go to onCardClick.
    val locationGroupAction = actions.filterIsInstance<CardAction.LocationGroup>().firstOrNull()
    // Read once here and passed down as a parameter, so the content receives a ready Context.
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // Location groups start expanded in previews
    var isExpanded by remember { mutableStateOf(isPreview) }


    // Zero elevation and the colour parameter let nested cards, such as the F6F6F6 sub-branch
    // preview, sit flat on their parent.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable {
                // A card is either a collapsible group or a plain selectable branch, never both;
                // when a LocationGroup is present, tapping never calls onCardClick from here.
                if (locationGroupAction != null) {
                    // Changing this state recomposes the card, and RtaCommonCardContent receives
                    // the new isExpanded value.
                    isExpanded = !isExpanded
                } else {
                    onCardClick(branches)
                }
            },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color,
        elevation = 0.dp
    ) {
        // The LocationGroup is passed separately from the full actions list, so the content does
        // not have to search for it again.
        RtaCommonCardContent(
            actions = actions,
            latitude = latitude,
            longitude = longitude,
            isExpanded = isExpanded,
            onCardClick = onCardClick,
            branches = branches,
            context = context,
            status = status,
            locationGroupAction = locationGroupAction
        )

    }
}


@Preview(showBackground = true)
@Composable
fun Preview_Status_With_Direction() {
    // A red status with one Direction action and no LocationGroup, so tapping this card calls
    // onCardClick.
    val branch = RtaBranches(
        name = "Umm Al Ramool happiness center",
        address = "Umm Al Ramool \u2013 Marrakesh road, Dubai",
        timings = listOf(
            "Closed",
            "Opens from\u00a08AM\u00a0till\u00a05PM"
        ),
        latitude = 25.1,
        longitude = 55.2
    )

    RtaCommonCard(
        branches = branch,
        status = BranchStatus(
            color = Color.Red,
            timing = "Opens from\u00a08AM\u00a0till\u00a05PM"
        ),
        actions = listOf<CardAction>(
            CardAction.Direction("30\u00a0Km", {})
        ),
        onCardClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun Preview_Just_Direction() {
    // No status is given and timings are empty, so status falls back to its null default.
    val branch = RtaBranches(
        name = "Al Barsha",
        address = "Umm Al Ramool \u2013 Marrakesh road, Dubai",
        timings = listOf(),
        latitude = 25.1,
        longitude = 55.2
    )

    RtaCommonCard(
        branches = branch,
        actions = listOf<CardAction>(
            CardAction.Direction("30\u00a0Km", {})
        ),
        onCardClick = {}
    )
}

@Preview
@Composable
fun Preview_Call_Then_Website() {
    val branch = RtaBranches(
        name = "Emarat Shamil",
        address = "unused",
        timings = listOf(),
        latitude = null,
        longitude = null
    )

    // With an empty actions list, locationGroupAction is null, so tapping still reaches
    // onCardClick.
    RtaCommonCard(
        branches = branch,

        actions = listOf(

        ),
        onCardClick = {}
    )
}

@Preview
@Composable
fun Preview_Call_Then_() {
    val branch = RtaBranches(
        name = "Emarat Shamil",
        address = "unused",
        timings = listOf(),
        latitude = null,
        longitude = null
    )

    // Call and Website actions, with null latitude and longitude, which are passed down unchanged.
    RtaCommonCard(
        branches = branch,

        actions = listOf(
            CardAction.Call(
                "8004559",
                {}),
            CardAction.Website(
                "Our website",
                {}
            ),
        ),
        onCardClick = {}
    )
}

@Preview
@Composable
fun Preview_Rta_Branch() {
    val branch = RtaBranches(
        name = "Emarat Shamil",
        address = "unused",
        timings = listOf(),
        latitude = null,
        longitude = null
    )

    // A LocationGroup with an empty list; because isPreview is true, the card opens expanded even
    // with nothing to list.
    val locationGroupAction = CardAction.LocationGroup(
        "5", listOf(), onClick = {}
    )

    RtaCommonCard(
        branches = branch,
        actions = listOf(locationGroupAction),
        onCardClick = {}
    )
}

@Preview
@Composable
fun Preview_Sub_Branch_() {
    val branch = RtaBranches(
        name = "Marakech Street, Umm Al Ramool",
        address = "unused",
        timings = listOf(),
        latitude = null,
        longitude = null
    )

    // Overrides the default white background with the shared F6F6F6 theme colour.
    RtaCommonCard(
        branches = branch,
        color = color_F6F6F6,
        actions = listOf(
            CardAction.Call(
                "8004559",
                {}),
            CardAction.Direction(
                "10Km",
                {}
            ),
        ),
        onCardClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun Preview_RtaCommonCard_Expanded() {
    val subBranches = listOf(
        RtaBranches(
            name = "Sub-Center A",
            address = "Marrakesh Road, Dubai",
            timings = listOf("24/7"),
            latitude = 25.1,
            longitude = 55.2
        ),
        RtaBranches(
            name = "Sub-Center B",
            address = "Al Barsha Street, Dubai",
            timings = listOf("Mon\u2013Thu: 8AM\u20137:30PM"),
            latitude = 25.2,
            longitude = 55.3
        )
    )

    val branches = RtaBranches(
        name = "Umm Al Ramool happiness center",
        address = "Umm Al Ramool \u2013 Marrakesh road, Dubai",
        timings = listOf("24/7"),
        latitude = 25.1,
        longitude = 55.2
    )

    val status = BranchStatus(
        color = Color.Green,
        timing = "24/7"
    )

    // The label is built from the list size, so these two sub-branches give "2 locations";
    // distanceAway is also set here.
    val preview_locationGroupAction = CardAction.LocationGroup(
        "${subBranches.size} locations", subBranches, distanceAway = "10Km", onClick = {}
    )

    RtaCommonCard(
        branches = branches,
        status = status,
        actions = listOf(preview_locationGroupAction),
        onCardClick = {}
    )
}
