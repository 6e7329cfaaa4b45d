/*
 * Iterates an array front to back and reports running past the end as NoSuchElementException.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

private class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
  private var index = 0

  override fun hasNext(): Boolean {
    return index < array.size
  }

  override fun next(): T {
    try {
      return array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // Undoes the post-increment, so a failed call leaves index at the array size.
      index--
      throw NoSuchElementException(e.message)
    }
  }
}
