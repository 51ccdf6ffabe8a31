/*
 * Declares the order calls, each returning an ApiCall typed to its response: two create an order
 * from a GenerateOrderRequest, and three read its status, the order list or an order's detail from
 * a TransitRequest.
 */
package unnamed

import com.elterix.transit.rta.api.GenerateOrderRequest
import com.elterix.transit.rta.api.GenerateOrderResponse
import com.elterix.transit.rta.api.StatusResponse
import com.elterix.transit.rta.module.transit.TransitOrderDetail
import com.elterix.transit.rta.module.transit.TransitOrderListResponse
import com.elterix.transit.rta.module.transit.TransitRequest

@JvmSuppressWildcards
interface OrderApi {

    /**
     * createOrder and createPaymentOrder take and return the same types, so only the chosen method
     * tells them apart.
     */
    fun createOrder(request: GenerateOrderRequest): ApiCall<GenerateOrderResponse>

    fun createPaymentOrder(request: GenerateOrderRequest): ApiCall<GenerateOrderResponse>

    fun queryOrderStatus(request: TransitRequest): ApiCall<StatusResponse>

    fun queryOrderList(request: TransitRequest): ApiCall<TransitOrderListResponse>

    fun queryOrderDetail(request: TransitRequest): ApiCall<TransitOrderDetail>
}
