/*
 * Describes an outgoing request: url, headers, data and body are writable, while the timeouts and
 * method are read-only.
 */
package unnamed

import com.elterix.charles.http.utils.HttpMethod

interface HttpRequestSpec {
    var url: String
    var headers: Map<String, String>
    var data: Map<String, *>
    var body: String
    val readTimeout: Int
    val connectTimeout: Int
    val method: HttpMethod
}
