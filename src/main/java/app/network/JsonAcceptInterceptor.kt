package app.network

import http.ChainInterceptor
import http.HttpResponse
import http.RequestBuilder
import interceptors.InterceptorChain

public class JsonAcceptInterceptor : ChainInterceptor {
    /**
     * Adds the header Accept: application/json to every request before it goes down the chain. The
     * response is passed back untouched.
     */
    override fun intercept(chain: InterceptorChain): HttpResponse {
        val builder = RequestBuilder(chain.request)
        builder.header(HTTP_CONTENT_NEGOTIATION, APPLICATION_JSON)
        val request = builder.build()

        return chain.proceed(request)
    }

    private companion object {
        private const val HTTP_CONTENT_NEGOTIATION = "Accept"
        private const val APPLICATION_JSON = "application/json"
    }
}
