package errors

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection; does nothing when [Throwable]
 * has no `addSuppressed(Throwable)` method.
 */
public open class ThrowableSuppressor {

    /**
     * Adds [exception] to the exceptions suppressed by [cause].
     */
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call turns this into a no-op when the lookup found no method; `exception` is
        // passed as the single argument.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    private class SuppressedMethods {
        companion object {
            val instance = SuppressedMethods()
            val addSuppressedMethod: Method?
            val getSuppressedMethod: Method?

            init {
                // Looked up once; either method stays null when the runtime lacks it.
                val methods: Array<Method> = Throwable::class.java.methods
                // Matched by name and by a single `Throwable` parameter; the lookup runs once,
                // when the companion is first used.
                addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
                // Matched by name alone.
                getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
            }
        }
    }
}
