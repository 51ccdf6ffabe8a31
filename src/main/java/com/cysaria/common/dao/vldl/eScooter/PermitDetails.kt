/*
 * Groups optional CustomerInfoVisitor and PermitInfoVisitor with businessAction, which defaults to
 * empty but may be null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class PermitDetails(
    val customerInfo: CustomerInfoVisitor? = null,
    val permitInfo: PermitInfoVisitor? = null,
    val businessAction: String? = ""
)
