package dordarel.com.wedraw

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wedraw.stubs.LienzoServer

/** Test helpers: the stub server, the app's own start chain, and waiting for the network. */
object Esperas {

    /** Starts the older stub server (once) before the app reads its URL. */
    fun servidor(): LienzoServer = LienzoServer.start()

    /** Runs the main looper until the condition holds (Volley and Glide answer on it), or fails after 10 s. */
    fun esperar(condicion: () -> Boolean) {
        val fin = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicion()) return
            check(System.currentTimeMillis() < fin) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The activity that [desde] started last, built and resumed as the system would. */
    fun <T : Activity> siguiente(desde: Activity, clase: Class<T>): T {
        val intent: Intent = shadowOf(desde).nextStartedActivity ?: error("no activity started")
        check(intent.component?.className == clase.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /** SplashScreen, launched as the launcher does, and the ActivityMain it opens. */
    fun arrancar(): ActivityMain {
        servidor()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        return siguiente(splash, ActivityMain::class.java)
    }
}
