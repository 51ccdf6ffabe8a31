/*
 * Maps integer codes to fixed bar-chart column styles, each a theme color plus a height; singleton
 * subclasses hold the values and the companion's getItem picks one.
 */
package com.cysaria.parking.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_2E3399
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_A5A8A8
import com.cysaria.common.ui.theme.color_D1D2E9

sealed class PredicationBarChartColumnItem(
    val color: Color,
    val height : Dp
) {
    object Busy : PredicationBarChartColumnItem(color_2E3399,34.dp)
    object LessBusy : PredicationBarChartColumnItem(color_8B8DC7,23.dp)
    object Free : PredicationBarChartColumnItem(color_D1D2E9,12.dp)
    /**
     * NotPredicted is the tallest column at 40.dp, while Busy and CurrentHour share 34.dp.
     */
    object NotPredicted : PredicationBarChartColumnItem(color_A5A8A8,40.dp)
    object CurrentHour : PredicationBarChartColumnItem(color_171C8F,34.dp)
    companion object {
        /**
         * Codes 1 to 4 map in order; any other value, such as 0 or 7, falls back to CurrentHour at
         * 34.dp.
         */
        fun getItem(value : Int) : PredicationBarChartColumnItem{
            return if(value == 1) Busy
            else if(value == 2) LessBusy
            else if(value == 3) Free
            else if(value == 4) NotPredicted
            else CurrentHour
        }
    }

}
