/*
 * Turns one CardData and the values already chosen for it into a single MyDashboardCard call. A
 * null typeId or expiredDate becomes an empty string, and so does a null plate code or plate
 * number; other nullable values pass through as they are.
 */
package com.cysaria.common.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType

internal class MyDashboardGridCardContent(
    private val data: CardData,
    private val errorActionTypeList: List<DashboardActionType>,
    private val expiredDate: String?,
    private val typeId: String?,
    private val events: (CommonEvent) -> Unit,
    private val balanceAmount: String?,
    private val isLinkedToTrafficFile: String?,
    private val plateCode: String?,
    private val plateNumber: String?,
    private val isLinkedToSalik: Boolean?,
    private val vehicleLicenseStatus: BottomSheetType?
) {
    @Suppress("FunctionName")
    @Composable
    public fun invoke(): Unit {
        // The card is flagged as an error only when errorActionTypeList holds its action type. For
        // example, a SALIK card with SALIK in the list shows in the error state.
        MyDashboardCard(data.icon, stringResource(data.heading), data.actionType,
            events, balanceAmount, isLinkedToTrafficFile, typeId ?: "", expiredDate ?: "",
            isError = errorActionTypeList.contains(data.actionType), plateCode.orEmpty(), plateNumber.orEmpty(),
            isLinkedToSalik, vehicleLicenseStatus, data.isDataLoaded)
    }
}
