package app.draw.state

import android.view.LayoutInflater
import app.databinding.ActivityDrawingPreviewBinding as DrawActivityBinding

// Inflates the drawing preview layout and binds its views
object PreviewBindingInflater : (LayoutInflater) -> DrawActivityBinding {
    /**
     * Implemented as a function type so it can be passed wherever a LayoutInflater-to-binding
     * factory is expected.
     */
    override fun invoke(inflater: LayoutInflater): DrawActivityBinding = DrawActivityBinding.inflate(inflater)
}
