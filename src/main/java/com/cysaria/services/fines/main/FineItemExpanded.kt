/*
 * Holds a fine's expanded flag and tab, defaulting to collapsed on the payable tab.
 */
package com.cysaria.services.fines.main

data class FineItemExpanded(
    val isExpanded: Boolean = false,
    val fineName: String,
    val currentTab: FinesTabs = FinesTabs.PayableFine
)
