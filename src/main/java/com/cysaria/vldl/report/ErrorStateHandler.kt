/*
 * A callback for reporting an error and whether its bottom sheet should show.
 */
package com.cysaria.vldl.report

import com.cysaria.common.network.ErrorEntity

interface ErrorStateHandler {
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean)
}
