package ej.easyjoy.common.newAd

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ads.AdInstance

/**
 * Keeps track of the ads currently shown in each container, so they can
 * all be destroyed at once.
 */
object ShownAds {

    private val main = Handler(Looper.getMainLooper())
    /**
     * Insertion order keeps containers in the order first tracked, so hideAll destroys them in
     * that order.
     */
    private val live = LinkedHashMap<ViewGroup, MutableList<AdInstance>>()

    /** Destroy every ad shown so far and forget about them. */
    fun hideAll() {
        // Posted to the main looper, so the work runs later rather than at once.
        main.post {
            val handles = live.values.flatten()
            live.clear()
            for (handle in handles) {
                // A failure destroying one ad does not stop the rest.
                runCatching { handle.destroy() }
            }
        }
    }

    fun track(container: ViewGroup, handle: AdInstance) {
        val existing = live[container]
        if (existing != null) {
            existing += handle
        } else {
            live[container] = mutableListOf(handle)
            container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    // Detaching forgets the container's ads without destroying them; a later track
                    // adds a fresh listener.
                    live -= container
                }
            })
        }
    }
}
