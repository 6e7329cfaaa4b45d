// Stand-in for the in-house `annotations` library, which can't be had: the marker that the
// Room entities put on their user-link fields. It carries no behaviour.
package annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class FieldMarker
