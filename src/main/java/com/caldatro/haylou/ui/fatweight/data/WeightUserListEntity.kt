/*
 * One page of WeightUserInfoEntity items with its paging counts.
 */
package com.caldatro.haylou.ui.fatweight.data

data class WeightUserListEntity(
    val total: Int,
    val totalPage: Int,
    val pageNo: Int,
    val pageSize: Int,
    val list: List<WeightUserInfoEntity>,
)
