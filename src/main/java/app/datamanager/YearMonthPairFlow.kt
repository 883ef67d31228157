/*
 * Pairs a year and a month into one value, year first.
 */
package app.datamanager

internal class YearMonthPairFlow : suspend (Int, Int) -> Pair<Int, Int> {
    override suspend fun invoke(year: Int, month: Int): Pair<Int, Int> = year to month
}
