/*
 * Appends one value after the last field of a Tuple4 or Tuple5, giving the next larger tuple with
 * the earlier values in order.
 */
package tupleext

import tuple.Tuple4
import tuple.Tuple5
import tuple.Tuple6

fun <A, B, C, D, E> Tuple4<A, B, C, D>.toTuple5(e: E) = Tuple5(first, second, third, fourth, e)

fun <A, B, C, D, E, F> Tuple5<A, B, C, D, E>.toTuple6(f: F) = Tuple6(first, second, third, fourth, fifth, f)
