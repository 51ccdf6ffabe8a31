/*
 * Screen callback contract for these tabs, adding nothing beyond the common callbacks.
 */
package com.cysaria.transaction_history.otherTabs

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {

}
