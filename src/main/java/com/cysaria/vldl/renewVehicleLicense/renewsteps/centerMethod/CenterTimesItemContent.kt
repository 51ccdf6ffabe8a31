/*
 * Draws one row of a lazy list of center times: the row's entry is looked up by index and its day
 * and time names are shown side by side.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleregistration.CenterTimes
import com.cysaria.common.payment.RowTextItemLayout

// محتوى كل عنصر: اليوم والوقت
internal class CenterTimesItemContent(
    private val items: List<CenterTimes>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val time = items[index]
        // A missing localized name shows as empty text.
        RowTextItemLayout(
            time.day.localizedName ?: "",
            time.time.localizedName ?: ""
        )
    }
}
