package app.mainthread

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * On API 26 and 27, hands coroutine exceptions to the thread's uncaught
 * exception pre-handler, which is looked up reflectively.
 */
internal class MainThreadExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    // Holds `this` until the lookup has run, then the found method or null.
    @Volatile
    private var _preHandler: Any? = this

    /**
     * The sentinel `this` marks "not looked up yet", so a null result is cached too and a failed
     * lookup is never retried. Two threads may both run the lookup, which only repeats the same
     * write.
     */
    private fun findPreHandler(): Method? {
        val current = _preHandler
        if (current !== this) return current as Method?

        val method: Method? = try {
            Thread::class.java
                .getDeclaredMethod("getUncaughtExceptionPreHandler")
                .takeIf {
                    // A non-public or instance method is treated the same as a missing one.
                    Modifier.isPublic(it.modifiers)
                            && Modifier.isStatic(it.modifiers)
                }
        } catch (ignored: Throwable) {
            null
        }

        _preHandler = method
        return method
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Outside API 26 and 27 the exception is dropped here.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
            (findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(
                    Thread.currentThread(),
                    exception
                )
        }
    }

}
