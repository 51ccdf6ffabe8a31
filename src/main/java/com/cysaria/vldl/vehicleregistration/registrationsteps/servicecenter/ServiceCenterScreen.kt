// Written from its callers (ReviewSignatureCenterTimes, CenterTimesContent, ServiceCenterTimesContent): the first commit
// holds the items of this list (CenterTimesListItem/Key/ContentType) but not the list itself.
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.vehicleregistration.CenterTimes
import com.cysaria.common.payment.RowTextItemLayout

/**
 * The centre's opening times, one row a day: the day's name and its time in the user's language
 * (an empty text where the server gave none).
 */
@Composable
fun CenterTimesList(times: List<CenterTimes>) {
    // bounded, so that the list can stand inside the screens' scrolling columns
    LazyColumn(modifier = Modifier.heightIn(max = 480.dp)) {
        itemsIndexed(times) { _, centerTimes ->
            RowTextItemLayout(centerTimes.day.localizedName ?: "", centerTimes.time.localizedName ?: "")
        }
    }
}
