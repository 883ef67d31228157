/*
 * An interface with no members, so implementing it adds nothing beyond the type itself.
 */
package app.notes.dao

interface CalendarNotesMarker
