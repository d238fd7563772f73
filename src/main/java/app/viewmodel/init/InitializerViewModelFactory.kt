package app.viewmodel.init

import androidx.lifecycle.f1_2
import androidx.lifecycle.i1_2

class InitializerViewModelFactory(
    private vararg val initializers: InitializerSpec
) : i1_2 {

    /**
     * Always throws: this factory only works when `CreationExtras` are passed in, which
     * happens through the two-argument overload.
     */
    override fun a(modelClass: Class<*>): f1_2 {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires "
                    + "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * Matching is by exact Class equality, so an initializer registered for a supertype never
     * serves a subclass.
     */
    override fun b(modelClass: Class<*>, extras: MutableCreationExtras): f1_2 {
        var viewModel: f1_2? = null
        // Every matching initializer runs; the last match decides the result.
        initializers.forEach { spec ->
            if (spec.clazz == modelClass) {
                // A result that is not an f1_2 is stored as null and overwrites any earlier match.
                viewModel = spec.initializer(extras) as? f1_2
            }
        }
        // Thrown when no spec matched or the last match produced null.
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
