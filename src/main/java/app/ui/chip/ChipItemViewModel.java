package app.ui.chip;

/** The item bound to a chip row (layout layout_zodiac_empty_view_small). */
public final class ChipItemViewModel {
}
