/*
 * Builds the lazy contentDisposition of a LazyBody from its Content-Disposition header, or returns
 * null when that header is absent.
 */
package http.body

import cw.x_2
import androidx.activity.s_2
import mu.d_2
import mu.h_2

class ContentDispositionProvider(
    private val owner: LazyBody
) : () -> d_2? {
    override fun invoke(): d_2? {
        return owner.headers.a("Content-Disposition")?.let {
            val header = x_2.r0(
                s_2.H(it)
            ) as h_2

            d_2(header.a, header.b)
        }
    }
}
