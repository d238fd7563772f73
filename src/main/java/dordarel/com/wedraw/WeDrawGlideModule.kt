package dordarel.com.wedraw

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's annotation processor generates GlideApp and GlideRequest from this module.
 */
@GlideModule
class WeDrawGlideModule : AppGlideModule()
