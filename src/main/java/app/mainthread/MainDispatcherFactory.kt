package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

/**
 * Dispatcher on the main looper using an asynchronous handler, or null
 * when it could not be created.
 */
@JvmField
internal val Main: MainThreadDispatcher? = runCatching {
    HandlerDispatcher(
        createMainHandler(Looper.getMainLooper(), true)
    )
}.getOrNull()

/**
 * Creates a handler for [looper]; an asynchronous one when [immediate] is set,
 * falling back to a plain handler if the hidden constructor is missing.
 */
@VisibleForTesting
internal fun createMainHandler(
    looper: Looper,
    immediate: Boolean
): Handler {
    // Only the asynchronous path uses reflection; a plain handler needs none.
    if (immediate) {
        // Failures from createAsync are not caught here and propagate to the caller, where `Main`
        // turns them into null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val handler = Handler::class.java
                .getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                .invoke(null, looper)
            return handler as Handler
        }

        // Only a missing constructor falls back to a plain handler. Errors from `newInstance`
        // still propagate.
        val constructor = try {
            Handler::class
                .java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }

    return Handler(looper)
}
