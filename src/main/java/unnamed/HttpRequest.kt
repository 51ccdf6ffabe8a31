/*
 * A mutable HttpRequestSpec whose defaults describe a POST with a JSON content-type header and an
 * empty url, data and body; sync is its only property outside the spec.
 */
package unnamed

import com.elterix.charles.http.utils.HttpMethod

class HttpRequest(
    override var url: String = "",
    override val connectTimeout: Int = -1,
    override val readTimeout: Int = -1,
    override var headers: Map<String, String> = mapOf("content-type" to "application/json; charset=utf-8"),
    override val method: HttpMethod = HttpMethod.POST,
    override var data: Map<String, *> = mapOf<String, Any>(),
    override var body: String = "",
    val sync: Boolean = false
) : HttpRequestSpec
