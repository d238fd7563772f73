/*
 * Declares a functional reducer that maps an AppState and a StateRequest to a FilterMode, plus a
 * shared INSTANCE.
 */
package app.state

import app.requests.StateRequest

/**
 * Namespace holding the reducer interface
 */
interface Reducers {

    fun interface Reducer {

        fun reduce(state: AppState, event: StateRequest): FilterMode

        companion object {

            @JvmField
            val INSTANCE: ReducerImpl = ReducerImpl()
        }
    }
}
