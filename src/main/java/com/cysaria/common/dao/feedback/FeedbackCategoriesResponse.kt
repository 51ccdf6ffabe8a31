/*
 * Mutable code, case origin and label; the label starts empty and both numbers start null.
 */
package com.cysaria.common.dao.feedback

data class FeedbackCategoriesResponse(
        var code: Int? = null,
        var caseOrigin: Int? = null,
        var label: String? = ""
)
