package unnamed

/** The default request settings the cert/auth client starts each call from (POST, JSON, default timeouts). */
typealias RequestConfig = HttpRequest
