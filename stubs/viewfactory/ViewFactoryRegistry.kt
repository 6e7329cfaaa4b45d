// Stand-in for the in-house view-factory library, which can't be had: holds the app's factory for
// the busy view that the account screens show while they wait.
package viewfactory

import android.content.Context
import android.view.View

object ViewFactoryRegistry {
    @Volatile
    private var factory: ((Context) -> View)? = null

    fun register(factory: (Context) -> View) {
        this.factory = factory
    }

    /** The registered busy view, or null when the app registered none. */
    fun create(context: Context): View? = factory?.invoke(context)
}
