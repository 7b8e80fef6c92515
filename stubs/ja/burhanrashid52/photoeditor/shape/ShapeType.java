/*
 * Stand-in for the photo editor library's shape types (the library is not served): the type the
 * image editor draws. A Line goes straight from where the finger goes down to where it lifts.
 */
package ja.burhanrashid52.photoeditor.shape;

public enum ShapeType {
    /**
     * Only Line exists in this stub, unlike the library, whose shape types also include brush,
     * oval and rectangle.
     */
    Line
}
