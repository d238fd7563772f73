package app.draw.state

import android.view.LayoutInflater
import app.databinding.ActivityDrawingPreviewBinding

// Inflates the drawing preview layout and binds its views
object PreviewBindingInflater : (LayoutInflater) -> ActivityDrawingPreviewBinding {
    /**
     * Implemented as a function type so it can be passed wherever a LayoutInflater-to-binding
     * factory is expected.
     */
    override fun invoke(inflater: LayoutInflater): ActivityDrawingPreviewBinding = ActivityDrawingPreviewBinding.inflate(inflater)
}
