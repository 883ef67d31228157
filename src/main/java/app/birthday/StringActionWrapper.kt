/*
 * Wraps a String callback in a class, delegating invoke directly to action.
 */
package app.birthday

class StringActionWrapper(
	private val action: (String) -> Unit
) : (String) -> Unit by action
