/*
 * Overrides owner and get() from c0_2, with each body only calling w_2.a().
 */
package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

open class v_2 : c0_2() {
  override val owner: KDeclarationContainer
    get() {
      w_2.a()
    }

  override fun get(): Any? {
    w_2.a()
  }
}
