package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * An instance of a Kotlin reflection declaration container which is related to a JVM [Class] object.
 */
interface h_2 : KDeclarationContainer {
  /**
   * Underlying JVM [Class] object which represents this Kotlin declaration container.
   */
  fun d(): Class<*>
}
