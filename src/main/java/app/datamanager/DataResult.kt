/*
 * Pairs a status with optional data or an exception: success sets only data, error sets only the
 * exception, and loading sets neither.
 */
package app.datamanager

data class DataResult<out T>(
    val status: Status,
    val data: T?,
    val exception: Exception?
) {
    companion object {
        fun <T> success(data: T): DataResult<T> = DataResult(Status.SUCCESS, data, null)

        fun <T> error(exception: Exception): DataResult<T> = DataResult(Status.ERROR, null, exception)

        fun <T> loading(): DataResult<T> = DataResult(Status.LOADING, null, null)
    }
}
