package dordarel.com.wedraw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dordarel.com.wedraw.R

/**
 * Shown by ActivityMain in place of a content screen when there is no connection.
 */
class FrActivityNoInternet : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_fragmento_no_internet, container, false)
    }
}
