package madhhab

/**
 * The school whose rule sets the afternoon (Asr) prayer: the time an object's shadow is this many
 * times its length, plus its noon shadow.
 */
enum class Madhhab(val shadowLength: Int) {
    STANDARD(1),
    HANAFI(2),
}
