/*
 * Each invocation returns a new, empty HashMap<String, Any> instance.
 */
package app.datamanager

object KeyMapFactory : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> {
        return HashMap<String, Any>()
    }
}
