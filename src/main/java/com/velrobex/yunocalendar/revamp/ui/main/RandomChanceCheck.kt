/*
 * Returns true about 70% of the time, because nextInt(100) gives 0 to 99 and only 0 to 69 pass.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import java.util.Random

object RandomChanceCheck{
    operator fun invoke(): Boolean {
        val min = 0
        val max = 100
        val random = Random()
        return (random.nextInt(max - min) + min) < 70
    }
}
