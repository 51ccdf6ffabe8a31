/*
 * Lists the two HTTP verbs a request can use: GET and POST.
 */
package com.elterix.charles.http.utils

enum class HttpMethod {
    GET,
    POST
}
