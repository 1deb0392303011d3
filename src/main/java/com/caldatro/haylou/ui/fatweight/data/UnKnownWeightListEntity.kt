/*
 * Wraps a list of UnKnownWeightEntity records as one page of BasePageData.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.base.BasePageData

data class UnKnownWeightListEntity(
    val list: List<UnKnownWeightEntity>
): BasePageData()
