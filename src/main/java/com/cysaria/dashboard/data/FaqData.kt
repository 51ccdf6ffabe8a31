/*
 * Mutable list of FaqDataItem; removeAtIndex returns the removed element and shifts later items
 * left.
 */
package com.cysaria.dashboard.data

class FaqData : ArrayList<FaqDataItem>(){
    fun removeAtIndex(index: Int): FaqDataItem {
        return removeAt(index)
    }
}
