/*
 * Renders the body of one expandable list entry by reading the shared AlHareesState and, once it
 * is not loading, choosing the form composable for the entry's section. For each known section it
 * gets the Hilt-backed AlHareesViewModel from the current ViewModelStoreOwner and passes it to
 * that section's composable. Most forms also get the open and close sheet callbacks. Every branch
 * opens and closes its own replaceable groups in a balanced order, and a trace event brackets the
 * whole call.
 */
package com.cysaria.alharees

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cysaria.alharees.data.AlHareesSection
import com.cysaria.alharees.data.ExpandedListItem
import com.cysaria.alharees.screens.ComplaintInitiator
import com.cysaria.alharees.screens.Complaintsection
import com.cysaria.alharees.screens.ReportedParty
import com.cysaria.alharees.screens.SupportingDocument
import com.cysaria.alharees.screens.Witenesse

/**
 * Body of one expandable section on the main screen; shows the form of the
 * item's section once the state is no longer loading.
 */
internal class AlHareesSectionContent(
    private val item: ExpandedListItem,
    private val openSheet: (AlHareesBottomSheetScreen) -> Unit,
    private val closeSheet: () -> Unit,
    private val dirty: Int,
    private val stateDelegate: State<AlHareesState>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags report no new parameters and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This start is matched by a traceEventEnd on both the normal exit and the early return
        // for an unknown section, each behind the same isTraceInProgress check.
        if (isTraceInProgress()) {
            traceEventStart(
                -1234368188,
                changed,
                -1,
                "com.cysaria.alharees.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlHareesMainScreen.kt:210)"
            )
        }

        var isLoading = false

        // Reading stateDelegate.value during composition subscribes this body to state changes, so
        // it recomposes when loading ends; while loading, no form is emitted at all.
        if (stateDelegate.value.isLoading) {
            isLoading = true
        }
        if (!isLoading) {
            // The section is compared by equality against the AlHareesSection values in a fixed
            // order, and the first match wins.
            val section = item.data.section

            if (section == AlHareesSection.ComplaintSection) {
                // Each section branch opens an outer group with its own key, so switching sections
                // replaces the slots instead of reusing another form's state; the inner groups
                // must close before the section composable runs and the outer one after it.
                composer.startReplaceableGroup(40994276)
                composer.startReplaceableGroup(267480779)

                val owner = LocalViewModelStoreOwner.current
                // Without a ViewModelStoreOwner in the composition the view model cannot be
                // obtained, so composition fails here instead of rendering a form without a model.
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                }

                val factory = createHiltViewModelFactory(owner)

                composer.startReplaceableGroup(564614654)
                // With the same owner, class and null key, viewModel returns the instance already
                // cached in that owner's store, so every section shares one AlHareesViewModel and
                // its data.
                val model = viewModel(AlHareesViewModel::class.java, owner, null, factory)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The complaint section form gets only the model, unlike the other sections, which
                // also receive sheet callbacks.
                Complaintsection(model)
                composer.endReplaceableGroup()
            } else if (section == AlHareesSection.ReporterParty) {
                composer.startReplaceableGroup(40994458)
                composer.startReplaceableGroup(267480779)

                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                }
                val factory = createHiltViewModelFactory(owner)

                composer.startReplaceableGroup(564614654)
                val model = viewModel(AlHareesViewModel::class.java, owner, null, factory)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // openSheet and closeSheet are passed through unchanged, so this form controls the
                // shared bottom sheet owned by the caller.
                ReportedParty(model, this.openSheet, this.closeSheet)
                composer.endReplaceableGroup()
            } else if (section == AlHareesSection.ComplaintIndicator) {
                composer.startReplaceableGroup(40994770)
                composer.startReplaceableGroup(267480779)

                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                }
                val factory = createHiltViewModelFactory(owner)

                composer.startReplaceableGroup(564614654)
                val model = viewModel(AlHareesViewModel::class.java, owner, null, factory)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                ComplaintInitiator(model, this.openSheet, this.closeSheet)
                composer.endReplaceableGroup()
            } else if (section == AlHareesSection.Witness) {
                composer.startReplaceableGroup(40995076)
                composer.startReplaceableGroup(267480779)

                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                }
                val factory = createHiltViewModelFactory(owner)

                composer.startReplaceableGroup(564614654)
                val model = viewModel(AlHareesViewModel::class.java, owner, null, factory)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                Witenesse(model, this.openSheet, this.closeSheet)
                composer.endReplaceableGroup()
            } else {
                // Any section not handled above emits an empty group so the group structure stays
                // consistent, then ends the trace and returns without showing anything.
                if (section != AlHareesSection.SupportingDocument) {
                    composer.startReplaceableGroup(40995665)
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                        return
                    }
                    return
                }
                composer.startReplaceableGroup(40995384)
                composer.startReplaceableGroup(267480779)

                val owner = LocalViewModelStoreOwner.current
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
                }
                val factory = createHiltViewModelFactory(owner)

                composer.startReplaceableGroup(564614654)
                val model = viewModel(AlHareesViewModel::class.java, owner, null, factory)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The supporting document form receives the current state snapshot in place of
                // closeSheet.
                SupportingDocument(model, this.openSheet, stateDelegate.value)
                composer.endReplaceableGroup()
            }
        }
        // This is the normal exit; it is reached after a rendered form or while the state is
        // loading.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
