/*
 * Defines the fixed set of four docs menu tabs. Each tab pairs an ordering index, drawable and
 * string resource IDs, an accent color and the composable that draws its content. The indexes run
 * from 0 to 3 in declaration order, and Licence is the only entry created with focused set to
 * true. Each screen is a shared lambda from ComposableSingletonsDocsMenuEnum that builds its page
 * around MyDocsViewModel through Hilt.
 */
package com.cysaria.docs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_1BAFB7
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_CE19AB

/**
 * Menu Entry:
 * [icon]: Navigation Icon ID
 * [title]: Navigation Title ID
 * [colorFocused]: UI Focus color
 * [screen]: Menu Screen
 */
sealed class DocsMenuTab(
    val index: Int,
    val icon: Int,
    val focused: Boolean,
    val title: Int,
    val colorFocused: Color,
    val screen: @Composable () -> Unit
) {
    /**
     * Index 0; the only tab with focused set; draws LicenceScreen through lambda-1.
     */
    object Licence: DocsMenuTab(
        index = 0,
        icon = R.drawable.ic_licence,
        focused = true,
        title = R.string.my_docs_license_tab,
        colorFocused = color_4FAE5E,
        screen = ComposableSingletonsDocsMenuEnum.`lambda-1`
    )

    /**
     * Index 1; draws VehicleScreen through lambda-2.
     */
    object Vehicle: DocsMenuTab(
        index = 1,
        icon = R.drawable.ic_vehicle,
        focused = false,
        title = R.string.my_docs_vehicules_tab,
        colorFocused = color_1BAFB7,
        screen = ComposableSingletonsDocsMenuEnum.`lambda-2`
    )

    /**
     * Index 2; draws ParkingScreen through lambda-3.
     */
    object Parking: DocsMenuTab(
        index = 2,
        icon = R.drawable.ic_parking,
        focused = false,
        title = R.string.my_docs_parking_tab,
        colorFocused = color_1162DD,
        screen = ComposableSingletonsDocsMenuEnum.`lambda-3`
    )

    /**
     * Index 3; draws PlatesScreen through lambda-4.
     */
    object Plates: DocsMenuTab(
        index = 3,
        icon = R.drawable.ic_plate,
        focused = false,
        title = R.string.my_docs_plates_tab,
        colorFocused = color_CE19AB,
        screen = ComposableSingletonsDocsMenuEnum.`lambda-4`
    )
}
