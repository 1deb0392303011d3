/*
 * Four music events: initial state or volume, then syncing their later changes.
 */
package com.caldatro.haylou.service.watch.common

enum class MusicEvent {
    INIT_MUSIC_STATE,       //初始化音乐状态
    INIT_MUSIC_VOLUME,      //初始化音量
    SYNC_MUSIC_STATE_CHANGE,//同步音乐状态修改
    SYNC_MUSIC_VOLUME_CHANGE;//同步音量修改
}
