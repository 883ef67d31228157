package items;

/** The state of one card of the home notes card, bound to item_note_home. */
public final class DayItem {
}
