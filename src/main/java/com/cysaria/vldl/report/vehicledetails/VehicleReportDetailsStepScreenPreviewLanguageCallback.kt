/*
 * Private singleton (Languages) -> Unit whose invoke ignores the language it gets.
 */
package com.cysaria.vldl.report.vehicledetails

import com.cysaria.common.utils.language.Languages

private object VehicleReportDetailsStepScreenPreviewLanguageCallback: (Languages) -> Unit {
    override fun invoke(p1: Languages) {
    }
}
