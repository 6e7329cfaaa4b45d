package serialization

import k7.a_2
import m7.f_2
import q7.c_2

/**
 * Reads the elements of a structure, one element of a descriptor at a time.
 */
public interface CompositeDecoder {
    /**
     * Whether the elements can be decoded in order without asking for indices; `false` unless overridden.
     */
    public fun decodeSequentially(): Boolean = false

    /**
     * Returns the index of the next element to be decoded; `-1` unless overridden.
     */
    public fun decodeElementIndex(descriptor: f_2): Int = -1

    /**
     * Returns the size of the collection about to be decoded.
     */
    public fun decodeCollectionSize(descriptor: f_2): Int

    /**
     * Decodes the [Byte] element at [index] of [descriptor].
     */
    public fun decodeByteElement(descriptor: f_2, index: Int): Byte

    /**
     * Decodes the [Short] element at [index] of [descriptor].
     */
    public fun decodeShortElement(descriptor: f_2, index: Int): Short

    /**
     * Decodes the [Int] element at [index] of [descriptor].
     */
    public fun decodeIntElement(descriptor: f_2, index: Int): Int

    /**
     * Decodes the [Long] element at [index] of [descriptor].
     */
    public fun decodeLongElement(descriptor: f_2, index: Int): Long

    /**
     * Decodes the [Float] element at [index] of [descriptor].
     */
    public fun decodeFloatElement(descriptor: f_2, index: Int): Float

    /**
     * Decodes the [Double] element at [index] of [descriptor].
     */
    public fun decodeDoubleElement(descriptor: f_2, index: Int): Double

    /**
     * Decodes the [Boolean] element at [index] of [descriptor].
     */
    public fun decodeBooleanElement(descriptor: f_2, index: Int): Boolean

    /**
     * Decodes the [Char] element at [index] of [descriptor].
     */
    public fun decodeCharElement(descriptor: f_2, index: Int): Char

    /**
     * Decodes the [String] element at [index] of [descriptor].
     */
    public fun decodeStringElement(descriptor: f_2, index: Int): String

    /**
     * Returns a [Decoder] for the inline element at [index] of [descriptor].
     */
    public fun decodeInlineElement(descriptor: f_2, index: Int): Decoder

    /**
     * Decodes the element at [index] of [descriptor] with [deserializer].
     *
     * @param previousValue value previously read for this element, `null` by default.
     */
    public fun <T> decodeSerializableElement(
        descriptor: f_2,
        index: Int,
        deserializer: a_2<T>,
        previousValue: T? = null
    ): T

    /**
     * Finishes decoding the structure described by [descriptor].
     */
    public fun endStructure(descriptor: f_2)

    /**
     * This has no default, so every implementation must supply it, as with each member here that
     * has no default body.
     */
    public val serializersModule: c_2
}
