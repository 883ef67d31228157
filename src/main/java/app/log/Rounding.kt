package app.log

/**
 * How a computed prayer time becomes a clock time. DEFAULT rounds to the nearest minute.
 */
enum class Rounding {
    DEFAULT,
}
