package app.datamanager

/** The state that a DataResult carries. */
enum class Status { SUCCESS, ERROR, LOADING }
