/*
 * Runs the main screen: a navigation drawer next to one fragment container, `fragmentoMain`, whose
 * contents are swapped by fragment transactions. `onCreate` starts the session clock and picks the
 * first fragment by connectivity. It also wires the drawer toggle, loads a banner ad and sets up a
 * refresh button that reloads the random-drawing fragment. Drawer clicks are mapped to a
 * `Categorias` value through `obtenerCategoriaByTrigger`, and its `codigoConsulta` decides between
 * a category fragment and the special entries. Those entries are favourites, random, news, rate
 * and share, and the last two leave the app through external intents.
 */
package dordarel.com.wedraw

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat

import dordarel.com.wedraw.fragments.FrActivityAzar
import dordarel.com.wedraw.fragments.FrActivityCategorias
import dordarel.com.wedraw.fragments.FrActivityFavoritos
import dordarel.com.wedraw.fragments.FrActivityNoInternet
import dordarel.com.wedraw.fragments.FrActivityNovedades
import dordarel.com.wedraw.utils.Categorias
import dordarel.com.wedraw.utils.ComprobadorConexion
import dordarel.com.wedraw.utils.Idiomas
import dordarel.com.wedraw.utils.TiempoSesion

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.material.navigation.NavigationView

import kotlinx.android.synthetic.main.layout_activity_main.*

/*
MainActivity de la app que contendrá el NavigationDrawer y el FrameLayout donde cargaremos los
distintos fragments
 */
class ActivityMain : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    // Assigned in `onCreate`; `onPostCreate` and `onConfigurationChanged` run later and read it,
    // so it must stay initialised there or they throw `UninitializedPropertyAccessException`.
    lateinit var toggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_main)
        //Hay que colocar el action bar en el activity
        setSupportActionBar(toolbar)
        //Aquí empezamos la sesión, guardamos la hora exacta del inicio de la sesión
        TiempoSesion.empezarSesion()
        // Sets the title for the news list that is loaded first when online; the same title stays
        // even if the offline fragment is shown instead.
        title = getString(Categorias.NOVEDADES.titulo)
        //Comprobamos el fragmento dónde se va a cargar (aquí el único fragmento que contiene la
        // activity). Necesario comprobar que existe para que no de problemas
        toggle = ActionBarDrawerToggle(

            this, drawer_layout, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close

        )
        // If the inflated layout has no `fragmentoMain` container, no initial fragment is added,
        // which avoids a transaction against a missing view.
        if (findViewById<View>(R.id.fragmentoMain) != null) {
            // Online opens the news fragment with a fade; offline shows the no-internet fragment
            // without animation.
            if (ComprobadorConexion.hayInternet(this)) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.animacion_fadein, R.animator.animacion_fadeout)
                    .replace(R.id.fragmentoMain, FrActivityNovedades(), "NOVEDADES")
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentoMain,
                        FrActivityNoInternet(),
                        "NOINTERNET"
                    ).commit()
            }

        }
        // Registering the toggle as a drawer listener keeps the toolbar icon in step with the
        // drawer as it slides.
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        //Ponemos el listener para cuando se clicke un elemento del NavigationDrawer
        nav_view.setNavigationItemSelectedListener(this)
        // Marks the second menu entry, index 1, as selected at start, so reordering the menu
        // changes which entry looks active.
        nav_view.menu.getItem(1).isChecked = true
        // A null tint list lets the menu icons keep their own colours.
        nav_view.itemIconTintList = null
        nav_view.itemTextColor = null
        val adRequest = AdRequest.Builder().build()
        banner_main.loadAd(adRequest)
        // The banner becomes visible only after an ad arrives; a failure is only logged with its
        // error code, so the banner keeps its layout visibility.
        banner_main.adListener = object : AdListener() {
            override fun onAdLoaded() {
                banner_main.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d("ADMOB", "Error al cargar el anuncio" + errorCode.toString())
            }
        }
        // Each click builds a new random fragment, or the no-internet one if offline, so tapping
        // refresh gives a fresh random selection.
        iv_azar_refrescar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ComprobadorConexion.hayInternet(this@ActivityMain)) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.animator.animacion_fadein,
                            R.animator.animacion_fadeout
                        )
                        .replace(
                            R.id.fragmentoMain,
                            FrActivityAzar(),
                            "AZAR"
                        ).commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragmentoMain,
                            FrActivityNoInternet(),
                            "NOINTERNET"
                        ).commit()
                }
                //Deshabilitamos el botón durante 700 ms para evitar clicks repetidos
                iv_azar_refrescar.isEnabled = false
                // The runnable is posted on the button itself and re-enables it 700 ms later on
                // the main thread.
                iv_azar_refrescar.postDelayed(
                    { iv_azar_refrescar.isEnabled = true },
                    700
                )
            }
        })
        Log.e("IDIOMA", Idiomas.obtenerIdioma().isoIdioma)
    }

    //Método que sobreescribimos para cerrar el NavigationDrawer si le hemos dado hacia atrás
    override fun onBackPressed() {
        // Back first closes an open drawer; only when it is closed does the activity handle back
        // normally.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    //Sync los estados para cuando se hace clicke sobre el botón para abrir o cerrar el drawer
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing again after the saved state is restored makes the icon match the drawer's
        // restored open or closed state.
        toggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarding the new configuration lets the toggle reload its resources after, for
        // example, a rotation.
        toggle.onConfigurationChanged(newConfig)
    }

    /*
    Método sobreescrito con el listener de click en un elemento del navigation drawer. Creamos un
    objeto Categorias usando el trigger del elemento obtenido el click y dependiendo de sus
    valores, realizamos una función u otra.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = with(item) {
        // Connectivity is read once here and used later in the random-drawing branch.
        val hayInternet = ComprobadorConexion.hayInternet(this@ActivityMain)
        // The refresh button belongs only to the random view, so every selection hides it and only
        // the `menu_azar` branch shows it again.
        if (iv_azar_refrescar.visibility == View.VISIBLE) iv_azar_refrescar.visibility =
            View.GONE
        val categoria = Categorias.obtenerCategoriaByTrigger(itemId)

        // Any code other than 0, -1 or -2 is treated as a drawing category; a value such as 5 sets
        // that category's title and opens `FrActivityCategorias` for it, with no tag.
        if (categoria.codigoConsulta != 0 && categoria.codigoConsulta != -1 &&
            categoria.codigoConsulta != -2
        ) {
            this@ActivityMain.setTitle(getString(categoria.titulo))
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.animacion_fadein, R.animator.animacion_fadeout)
                .replace(
                    R.id.fragmentoMain,
                    FrActivityCategorias.newInstance(categoria)
                ).commit()
        } else {
            // Among the special entries only code 0 changes the title; entries with -1 or -2 keep
            // the current title.
            if (categoria.codigoConsulta == 0) {
                this@ActivityMain.setTitle(getString(categoria.titulo))
            }
            // Favourites are handled before the connectivity check, so they open even offline; the
            // early return also closes the drawer itself.
            if (categoria.trigger == R.id.menu_favoritos) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.animator.animacion_fadein,
                        R.animator.animacion_fadeout
                    )
                    .replace(
                        R.id.fragmentoMain,
                        FrActivityFavoritos(),
                        "FAVORITOS"
                    ).commit()
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }
            // Any other special entry, including share and rate, shows the no-internet fragment
            // when offline and stops here.
            if (!ComprobadorConexion.hayInternet(this@ActivityMain)) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentoMain,
                        FrActivityNoInternet(),
                        "NOINTERNET"
                    ).commit()
                drawer_layout.closeDrawer(GravityCompat.START)
                return true
            }

            // The `when` has no else branch, so an unmatched trigger changes nothing and only
            // closes the drawer below.
            when (categoria.trigger) {
                R.id.menu_azar -> {
                    iv_azar_refrescar.visibility = View.VISIBLE
                    if (hayInternet) {
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.animator.animacion_fadein,
                                R.animator.animacion_fadeout
                            )
                            .replace(
                                R.id.fragmentoMain,
                                FrActivityAzar(),
                                "AZAR"
                            ).commit()
                    } else {
                        supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.fragmentoMain,
                                FrActivityNoInternet(),
                                "NOINTERNET"
                            ).commit()
                    }
                }
                R.id.menu_favoritos -> {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.animator.animacion_fadein, R.animator.animacion_fadeout)
                        .replace(
                            R.id.fragmentoMain,
                            FrActivityFavoritos(),
                            "FAVORITOS"
                        ).commit()
                }
                R.id.menu_novedades -> {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.animator.animacion_fadein, R.animator.animacion_fadeout)
                        .replace(
                            R.id.fragmentoMain,
                            FrActivityNovedades(),
                            "NOVEDADES"
                        ).commit()
                }
                R.id.menu_agradecer -> {
                    // Rate and share start other activities and leave the current fragment and
                    // title untouched.
                    puntuar()
                }
                R.id.menu_compartir -> {
                    compartir()
                }
            }
        }
        // Reached by all paths without an early return, so the drawer closes after any handled
        // selection.
        drawer_layout.closeDrawer(GravityCompat.START)
        true
    }

    // Sends a plain-text share with the message as subject, and as text the message, " - " and the
    // store page URL built from this app's `packageName`.
    fun compartir() {
        val mensaje =
            resources.getString(R.string.mensaje_compartir) + " - " + "http://play.google.com/store/apps/details?id=" + packageName
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.mensaje_compartir)
        )
        sharingIntent.putExtra(Intent.EXTRA_TEXT, mensaje)
        // Wrapping the intent in a chooser makes the system list every app that accepts
        // `ACTION_SEND`, titled with the share description.
        startActivity(
            Intent.createChooser(
                sharingIntent,
                resources.getString(R.string.descripcion_compartir_aplicacion)
            )
        )
    }

    // Tries the `market:` URI first; if no app handles it, `ActivityNotFoundException` triggers
    // the web store URL for the same package, and that second `startActivity` is not guarded.
    fun puntuar() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    // Only calls the superclass method; no state is refreshed on resume.
    override fun onResume() {
        super.onResume()
    }
}
