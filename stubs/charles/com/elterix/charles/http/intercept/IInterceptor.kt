// Stand-in for the Charles HTTP library (com.elterix.charles): a link of the request chain.
package com.elterix.charles.http.intercept

import com.elterix.charles.http.warp.Response

interface IInterceptor {
    fun intercept(chain: IInterceptChain): Response
}
