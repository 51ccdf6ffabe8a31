/*
 * No-argument action that calls the wrapped callback each time it runs.
 */
package com.cysaria.onboarding

private class OpenSheetAction(
    private val openSheet: () -> Unit
) : () -> Unit {
    override fun invoke() = openSheet()
}
