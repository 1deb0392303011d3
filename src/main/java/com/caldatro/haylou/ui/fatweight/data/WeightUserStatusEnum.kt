package com.caldatro.haylou.ui.fatweight.data

/**
 * 秤用户信息的变更类型, as WeightUserInfoLiveData hands it on
 */
enum class WeightUserStatusEnum {
    UPDATE,
    DELETE,
}
