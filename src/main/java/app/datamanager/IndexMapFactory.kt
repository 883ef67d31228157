/*
 * Supplies a fresh, empty HashMap<String, Any> on every invocation.
 */
package app.datamanager

object IndexMapFactory : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> {
        return HashMap<String, Any>()
    }
}
