package serialization

import k7.a_2
import m7.f_2

/**
 * Reads single values and opens structures for nested data.
 */
public interface Decoder {
    /**
     * Decodes a [Boolean] value.
     */
    public fun decodeBoolean(): Boolean

    /**
     * Decodes a [Byte] value.
     */
    public fun decodeByte(): Byte

    /**
     * Decodes a [Short] value.
     */
    public fun decodeShort(): Short

    /**
     * Decodes an [Int] value.
     */
    public fun decodeInt(): Int

    /**
     * Decodes a [Long] value.
     */
    public fun decodeLong(): Long

    /**
     * Decodes a [Float] value.
     */
    public fun decodeFloat(): Float

    /**
     * Decodes a [Double] value.
     */
    public fun decodeDouble(): Double

    /**
     * Decodes a [Char] value.
     */
    public fun decodeChar(): Char

    /**
     * Decodes a [String] value.
     */
    public fun decodeString(): String

    /**
     * Returns a [Decoder] for a value of the inline class described by [descriptor].
     */
    public fun decodeInline(descriptor: f_2): Decoder

    /**
     * Returns whether the next value is not null.
     */
    public fun decodeNotNullMark(): Boolean

    /**
     * Decodes a null value.
     */
    public fun decodeNull(): Nothing?

    /**
     * Decodes a value with [deserializer], passing this decoder to it.
     */
    public fun <T> decodeSerializableValue(deserializer: a_2<T>): T {
        // Control passes to `deserializer.b` with this decoder. Overriding this method changes how
        // every serializable value is read through this decoder.
        return deserializer.b(this)
    }

    /**
     * Begins decoding the structure described by [descriptor].
     */
    public fun beginStructure(descriptor: f_2): CompositeDecoder

}
