/*
 * Holds the process-wide Application: onCreate records it in a static field and starts the mobile
 * ads and Purchases billing SDKs, and it lends other code a lazily built Volley request queue and
 * a reusable Fetch downloader. obtenerFetch reads the static instance, so it needs onCreate to
 * have run first.
 */
package dordarel.com.wedraw

import android.app.Application
import android.text.TextUtils

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.MobileAds
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.tonyodev.fetch2.Fetch
import dagger.hilt.android.HiltAndroidApp

/**
 * The one Application of both generations (the newer code's WeDrawApp): the older code's instance,
 * request queue and downloader, and the newer code's dependency injection (Hilt) and billing.
 */
@HiltAndroidApp(Application::class)
class WeDrawApplication : Hilt_WeDrawApplication() {

    companion object {
        @JvmField var instance: WeDrawApplication? = null
        private const val TAG = "WeDrawApplication"

        @Synchronized
        fun getInstance(): WeDrawApplication? {
            return instance
        }
        private fun setInstance(app:WeDrawApplication) {
            this.instance = app
        }
    }

    val TAG = "WeDraw Application"

    var fetch: Fetch? = null

    override fun onCreate() {
        super.onCreate()

        // Set before the SDK setup so that code reaching the app through the static field finds
        // it; obtenerFetch asserts it is non-null.
        instance = this

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        Purchases.configure(PurchasesConfiguration.Builder(this, "goog_wedraw").build())
    }


    /**
     * Built from the application context on first read, so one queue serves the whole process; the
     * private setter stops outside code from replacing it.
     */
    var requestQueue: RequestQueue? = null
        get() {
            if (field == null) {
                field = Volley.newRequestQueue(applicationContext)
            }

            return field
        }
        private set

    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        // set the default tag if tag is empty
        request.tag = if (TextUtils.isEmpty(tag)) TAG else tag

        requestQueue?.add(request)
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        request.tag = TAG

        requestQueue?.add(request)
    }

    fun cancelPendingRequests(tag: Any) {
        if (requestQueue != null) {
            requestQueue!!.cancelAll(tag)
        }
    }

    /**
     * Builds a new downloader when none exists or the previous one was closed, so callers get an
     * open instance that runs at most six downloads in parallel.
     */
    fun obtenerFetch(): Fetch {
        if (fetch == null || fetch!!.isClosed) {
            fetch = Fetch.Builder(instance!!.baseContext, "WedrawDownloader")
                    .setDownloadConcurrentLimit(6)
                    .build()
        }
        return fetch as Fetch
    }


}
