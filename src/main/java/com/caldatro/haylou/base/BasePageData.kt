package com.caldatro.haylou.base

/**
 * 说明:
 *  分页的数据
 */
open class BasePageData {
    /**
     * Setters are private, so code outside this class can read these values but never assign them.
     */
    var pageSize = 0 //  一页大小
        private set
    var pageNo = 0 //  当前的页数
        private set
    var total = 0 //  总数
        private set
    var totalPage = 0 //   页数总数
        private set
}
