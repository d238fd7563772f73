/*
 * Opens ActivityMain at once and finishes, so the splash screen does not stay on the back stack.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SplashScreen : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this,ActivityMain::class.java))
        finish()

    }
}
