/*
 * Supplies a new, empty HashMap<String, Any> each time it is invoked.
 */
package app.datamanager

object CacheMapFactory : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> {
        return HashMap<String, Any>()
    }
}
