/*
 * A closed set of bottom sheet kinds for the dispute screen. The object is the default search
 * sheet, and each data class carries the tab, string list or violation its sheet needs.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

sealed class TollViolationDisputeSheets {
        object DisplaySearchByDisputeNumber : TollViolationDisputeSheets()
        data class FilterStatusSheet(val sheetType: ViolationDisputeTabs) : TollViolationDisputeSheets()
        data class SelectionListSheet(val sourceList: List<String>, val sheetType: PlateLookUpTypes) : TollViolationDisputeSheets()
        data class DisplayDetails(val violation: Violation) : TollViolationDisputeSheets()
    }
