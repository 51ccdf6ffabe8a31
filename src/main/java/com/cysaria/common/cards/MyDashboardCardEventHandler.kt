/*
 * Dashboard card event callback that does nothing with any CommonEvent it receives.
 */
package com.cysaria.common.cards

import com.cysaria.common.events.CommonEvent

internal object MyDashboardCardEventHandler : Function1<CommonEvent, Unit> {
    public override fun invoke(it: CommonEvent) {
    }
}
