package text

/**
 * True when [activityName] names the activity [simpleName], given either as its simple name or as
 * its full class name.
 */
fun isSameActivityName(activityName: String?, simpleName: String): Boolean =
    activityName == simpleName || activityName?.endsWith(".$simpleName") == true
