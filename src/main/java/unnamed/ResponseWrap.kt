package unnamed

import com.elterix.charles.http.warp.Response

/**
 * 对于一些返回值不同的调用，使用ResponseWrap封装
 */
data class ResponseWrap<T>(val response: Response, val transitBean: TransitResponseWrapper<T>) {

    /**
     * This may be null when T is TransitNoParsed; the client methods return only after checking
     * respData is non-null.
     */
    fun getData(): T {
        return transitBean.respData as T
    }

    /**
     * Business-level success only; HTTP success is already required by the client.
     */
    /** The call has already run when the wrap is made, so executing it hands back the same answer. */
    fun execute(): ResponseWrap<T> = this

    fun result(): T = getData()

    fun isSuccess(): Boolean {
        return transitBean.isSuccess
    }
}
