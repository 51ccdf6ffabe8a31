/*
 * Maps each FinesTab to the screen's tab of the same name; the when has no else branch, so a new
 * FinesTab constant stops compilation until it is mapped.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.dao.FinesTab

enum class FinesTabs {
    PayableFine, NonPayableFine, BlackPointFine;

    companion object {
        fun fromTab(tab: FinesTab): FinesTabs {
            return when (tab) {
                FinesTab.PayableFine -> PayableFine
                FinesTab.NonPayableFine -> NonPayableFine
                FinesTab.BlackPointFine -> BlackPointFine
            }
        }
    }
}
