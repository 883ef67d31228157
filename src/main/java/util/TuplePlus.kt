package util

import tuple.Tuple2
import tuple.Tuple3
import tuple.Tuple4
import tuple.Tuple5
import tuple.Tuple6

/** Appends one value to a tuple, giving the next larger tuple. */
operator fun <A, B, C> Tuple2<A, B>.plus(c: C) = Tuple3(first, second, c)

operator fun <A, B, C, D> Tuple3<A, B, C>.plus(d: D) = Tuple4(first, second, third, d)

operator fun <A, B, C, D, E> Tuple4<A, B, C, D>.plus(e: E) = Tuple5(first, second, third, fourth, e)

operator fun <A, B, C, D, E, F> Tuple5<A, B, C, D, E>.plus(f: F) = Tuple6(first, second, third, fourth, fifth, f)
