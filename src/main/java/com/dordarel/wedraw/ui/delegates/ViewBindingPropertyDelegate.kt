package com.dordarel.wedraw.ui.delegates

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An activity's view binding: inflated on first use, which also makes it the activity's content. */
class ViewBindingPropertyDelegate<T : Any>(
    private val activity: AppCompatActivity,
    private val inflate: (LayoutInflater) -> T,
    private val root: (T) -> View,
) : ReadOnlyProperty<AppCompatActivity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
        binding ?: inflate(activity.layoutInflater).also {
            binding = it
            activity.setContentView(root(it))
        }
}
