/*
 * Immutable holders of two, three, four, five, six or nine values, read by position. As data
 * classes they compare, hash and destructure field by field. Their type parameters are invariant,
 * unlike Quadruple's out parameters.
 */
package tuple

/** Value tuples of the notes and birthday screens' combined flows, read by position. */
data class Tuple2<A, B>(val first: A, val second: B)

data class Tuple3<A, B, C>(val first: A, val second: B, val third: C)

data class Tuple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

data class Tuple5<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)

data class Tuple6<A, B, C, D, E, F>(
    val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F
)

data class Tuple9<A, B, C, D, E, F, G, H, I>(
    val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F,
    val seventh: G, val eighth: H, val ninth: I
)
