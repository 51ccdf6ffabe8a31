/*
 * Maps each status to a border color and a background color from the theme palette.
 * GenericStatusText draws its box with these, and AlertSnackbarType copies the SUCCESS, ERROR,
 * INFO and WARNING pairs.
 */
package com.cysaria.common.components.statusText

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_E30613
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.infoBoxBorderColor
import com.cysaria.common.ui.theme.infoBoxBackgroundColor
import com.cysaria.common.ui.theme.color_BE9BE1
import com.cysaria.common.ui.theme.color_F2EBF9
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA

enum class StatusTextType(
    val borderColor: Color,
    val backgroundColor: Color
) {
    SUCCESS(
        color_A7D7AE, color_EDF7EF
    ),
    ERROR(
        color_E30613, color_FDE7E9
    ),
    INFO(
        infoBoxBorderColor, infoBoxBackgroundColor
    ),
    /**
     * Of these entries, RESERVED alone has no AlertSnackbarType counterpart.
     */
    RESERVED(
        color_BE9BE1, color_F2EBF9
    ),
    WARNING(
        color_FEDB95, color_FFF8EA
    ),
}
