/*
 * Callback told the chosen granularity and its start and end dates.
 */
package com.caldatro.haylou.view

import java.util.Date

interface TabSelect {
    fun tabSelect(tabDateEnum: TabDateEnum, startDate: Date, endDate: Date)
}
