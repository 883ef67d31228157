/*
 * Joins two lists into a new list, with list1's items first and list2's after them.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class ListConcatenator{
    suspend operator fun <T> invoke(list1: List<T>, list2: List<T>): List<T> {
        return list1.toMutableList().apply {
            addAll(list2)
        }
    }
}
