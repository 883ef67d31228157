/*
 * Holds a time as hours, minutes, seconds and a sign flag, all starting at zero and false, and
 * formats it as text.
 */
package app.prayer

class ClockTime {
    var hours: Int
    var minutes: Int
    var negative: Boolean
    var seconds: Int

    init {
        this.hours = 0
        this.minutes = 0
        this.seconds = 0
        this.negative = false
    }

    /**
     * Pads minutes and seconds to two digits but not hours, so 5 h 3 min 7 s prints as 5:03:07;
     * the negative flag never appears in the text.
     */
    override fun toString(): String {
        return "${hours}:${if (minutes < 10) "0$minutes" else minutes.toString() + ""}:${if (seconds < 10) "0$seconds" else seconds.toString() + ""}"
    }
}
