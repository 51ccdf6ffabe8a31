/*
 * Function object that receives a FilterOptionBottomSheet value and performs no action.
 */
package com.cysaria.services.salik.filter

private data object DateFilterOptionsSheetListener : (FilterOptionBottomSheet) -> Unit {
    override fun invoke(it: FilterOptionBottomSheet) {

    }

}
