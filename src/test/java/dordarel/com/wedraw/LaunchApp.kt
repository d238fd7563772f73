package dordarel.com.wedraw

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the app as a launcher does, under Robolectric, with the stub
 * servers running: the MAIN/LAUNCHER activity of the manifest whose name ends with the system
 * property launch (SplashScreen unless set; MainActivity for the newer generation), then whatever it
 * opens (with -Ddrawing=ID, MainActivity then opens that drawing's draw screen), and saves a
 * screenshot of the screen it lands on in build/app/target/screens/. Not matched
 * by surefire's default includes, so it runs only when asked for with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val servidor = Esperas.servidor()
        val nuevo = wedraw.stubs.SketchServer.start()
        val nombre = System.getProperty("launch")?.takeIf { it.isNotEmpty() } ?: "SplashScreen"
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo }.first { it.name.endsWith(".$nombre") }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(info.name) as Class<out Activity>,
            Intent(launcher).setClassName(app.packageName, info.name)).setup().get()
        println("launched ${info.name} against ${servidor.url()} and ${nuevo.url()}")
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
            println("  -> ${activity.javaClass.name}")
        }
        activity.findViewById<RecyclerView>(R.id.recycler_novedades)?.let { grid ->
            Esperas.esperar {
                (grid.adapter?.itemCount ?: 0) > 0 && grid.childCount > 0 && (0 until grid.childCount).all {
                    grid.getChildAt(it).findViewById<View>(R.id.pb_progreso_carga_dibujo)!!.visibility == View.GONE
                }
            }
        }
        activity.findViewById<RecyclerView>(R.id.category_rv)?.let { categorias ->
            Esperas.esperar {
                (categorias.adapter?.itemCount ?: 0) > 0 && listOf(R.id.section_rv, R.id.popular_rv).all { id ->
                    val rv = activity.findViewById<RecyclerView>(id)!!
                    rv.childCount > 0 && (0 until rv.childCount).all { rv.getChildAt(it).findViewById<ImageView>(R.id.drawing_iv)!!.drawable != null }
                }
            }
        }
        System.getProperty("drawing")?.toIntOrNull()?.let { id ->
            // Opens that drawing from the explore home as a tap on its card does.
            activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_exploreFragment_to_drawActivity, bundleOf("drawingId" to id))
            val draw = Robolectric.buildActivity(DrawActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            Esperas.esperar { draw.binding.previewIv.drawable != null && draw.binding.relatedDrawings.recycler.childCount > 0 }
            activity = draw
        }
        println("screenshot: " + save(activity, "launch-${if (activity is DrawActivity) "DrawActivity" else nombre}.png").absolutePath)
    }

    private fun save(activity: Activity, name: String): File {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(File("target/screens").apply { mkdirs() }, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
