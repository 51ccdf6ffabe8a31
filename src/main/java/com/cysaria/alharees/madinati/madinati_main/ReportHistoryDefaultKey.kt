package com.cysaria.alharees.madinati.madinati_main

// Default per-item lambda for the history list: yields no value for any item.
object ReportHistoryDefaultKey : (Any?) -> Nothing? {
    /**
     * Returns null for every input, including null.
     */
    override fun invoke(p1: Any?) = null
}
