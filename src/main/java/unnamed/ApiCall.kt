package unnamed

/**
 * The answer of one backend call: the clients build it from the HTTP response and the parsed wrapper
 * (ApiCall(httpResponse, responseWrapper)), and the order client returns it as ResponseWrap, so the two names are one type.
 */
typealias ApiCall<T> = ResponseWrap<T>
