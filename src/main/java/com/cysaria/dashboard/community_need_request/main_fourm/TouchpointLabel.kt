/*
 * Returns a response's touchpoint as display text through toString, for use from composable code.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.community_needs_request.CommunityNeedRequestResponse

internal object TouchpointLabel {
    @Composable
    operator fun invoke(it: CommunityNeedRequestResponse) : String {
        return it.touchpoint.toString()
    }
}
