package app.network

/**
 * The content servers' addresses. The system property wedraw.newapi, when set, points every one
 * of them at that server instead (a stub server); without it they stay as the code names them.
 */
object ApiHosts {
    private val server: String? = System.getProperty("wedraw.newapi")

    fun url(url: String): String = server?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
}
