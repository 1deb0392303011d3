package com.caldatro.haylou.event

import com.caldatro.haylou.bean.WatchFaceInfo

/**
 * 查看表盘配置事件
 */
class QueryWatchFaceConfigEvent(
    var watchFaceInfo: WatchFaceInfo
)
