package com.cysaria.alharees.screens

import com.cysaria.alharees.AlHareesBottomSheetScreen

/** No-op bottom sheet handler used by SupportingDocument. */
internal object SupportingDocumentNoOpHandler : (AlHareesBottomSheetScreen) -> Unit {
    /**
     * Discards the requested screen, so no bottom sheet change happens.
     */
    override fun invoke(it: AlHareesBottomSheetScreen) {}
}
