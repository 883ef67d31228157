/*
 * Four display modes, each tied to a fixed integer from 0 to 3.
 */
package app.fieldmode

enum class FieldDisplayMode(val value: Int) {
    ALL_FIELDS(0),
    CURRENT_FIELD(1),
    COMPLETED_FIELDS(2),
    NO_FIELDS(3);
}
