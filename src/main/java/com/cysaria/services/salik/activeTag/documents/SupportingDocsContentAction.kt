/*
 * Wraps onNavigateUp as a () -> Unit; each invoke forwards straight to it and adds nothing.
 */
package com.cysaria.services.salik.activeTag.documents

internal class SupportingDocsContentAction(val onNavigateUp: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.onNavigateUp()
    }
}
