/*
 * Casts a Number to Int, truncating: 3.9 gives 3, and a non-Number throws ClassCastException.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

class NumberToIntConverter : (Any) -> Int {
    override fun invoke(p0: Any): Int {
        return (p0 as Number).toInt()
    }

}
