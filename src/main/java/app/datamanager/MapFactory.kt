/*
 * Creates and returns a new empty HashMap<String, Any> per call.
 */
package app.datamanager

object MapFactory : () -> HashMap<String, Any> {
    override fun invoke(): HashMap<String, Any> {
        return HashMap<String, Any>()
    }
}
