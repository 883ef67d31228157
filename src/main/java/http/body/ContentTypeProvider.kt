/*
 * Builds LazyBody's lazy contentType from its Content-Type header via e_2.b_2.a; returns null when
 * absent.
 */
package http.body

import mu.e_2

class ContentTypeProvider(
    private val owner: LazyBody
) : () -> e_2? {
    override fun invoke(): e_2? {
        return owner.headers.a("Content-Type")?.let {
            e_2.b_2.a(it)
        }
    }
}
