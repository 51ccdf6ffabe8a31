package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.RtaLocationEventsKeys

/**
 * One branch of the sub-office sheet (DirectionItem); a tap reports the branch with the sheet's
 * type as OnClickBottomSheetItem, which moves the map to that branch.
 */
@Composable
internal fun rtaSubOfficeItem(
    items: List<RtaBranches>,
    selectedType: String,
    events: (CommonEvent) -> Unit,
    index: Int,
) {
    val branch = items[index]
    Box(
        modifier = Modifier.clickable {
            events(
                CommonEvent.ComponentObjectChangedEvent(
                    RtaLocationEventsKeys.OnClickBottomSheetItem.name,
                    SelectBranchItem(branch, selectedType)
                )
            )
        }
    ) {
        DirectionItem(branch)
    }
}
