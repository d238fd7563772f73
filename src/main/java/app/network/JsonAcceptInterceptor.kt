/*
 * Adds an Accept header asking for JSON to each request that passes through the OkHttp chain,
 * replacing any Accept value already set, and then passes the rebuilt request on.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

public class JsonAcceptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header(HTTP_CONTENT_NEGOTIATION, APPLICATION_JSON)
        val request = builder.build()

        return chain.proceed(request)
    }

    private companion object {
        private const val HTTP_CONTENT_NEGOTIATION = "Accept"
        private const val APPLICATION_JSON = "application/json"
    }
}
