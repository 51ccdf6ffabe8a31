/*
 * Holds one immutable snapshot of the payment summary: detail rows, the purchase, the multi-story
 * list, fee responses, and loading and error flags. A changed copy comes from build, which seeds a
 * Builder with this snapshot's values, lets the caller's block overwrite some of them, and returns
 * a new instance. Only errorApi is a var, so it alone can change on an existing instance.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetPaymentFeeResponseMSCP
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.parking.data.KeyValueItem

class PaymentSummaryState(
    val listOfDetails: List<KeyValueItem> = emptyList(),
    val initiatePurchase: InitiatePurchase = InitiatePurchase(),
    val multiStoryDetailList: List<KeyValueItem> = emptyList(),
    val isLoading :Boolean = false,
    val paymentFeeListMSCP: List<GetPaymentFeeResponseMSCP> = emptyList(),
    var errorApi: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError :Boolean = false,

    ){
    /**
     * Fields the block leaves alone keep their current value, so state.build { isLoading = true }
     * returns a copy that differs only in isLoading.
     */
    fun build(block: Builder.() -> Unit) : PaymentSummaryState {
        return Builder(this).apply(block).build()
    }
    class Builder(state: PaymentSummaryState){
        var listOfDetails = state.listOfDetails
        var initiatePurchase = state.initiatePurchase
        var multiStoryDetailList = state.multiStoryDetailList
        var isLoading = state.isLoading
        var paymentFeeListMSCP =state.paymentFeeListMSCP
        var errorApi = state.errorApi
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var isError = state.isError

        /**
         * Arguments are passed by position, so their order must match the constructor's; a new
         * field needs a slot in the constructor, in Builder and here.
         */
        fun build() = PaymentSummaryState(
            listOfDetails,
            initiatePurchase,
            multiStoryDetailList,
            isLoading,
            paymentFeeListMSCP,
            errorApi,
            isRemoteErrorSheetVisible,
            isError,
        )
    }
}
