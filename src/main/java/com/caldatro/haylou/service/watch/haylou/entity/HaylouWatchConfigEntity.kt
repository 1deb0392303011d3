/*
 * Decodes a device configuration bit mask into boolean feature flags once, at construction. Each
 * flag is true when its bit is set.
 */
package com.caldatro.haylou.service.watch.haylou.entity

//设备配置信息
class HaylouWatchConfigEntity(watchConfig: Int) {

    /**
     * The language flags are not read from the mask, so they stay false unless assigned from
     * outside.
     */
    var isSupportMultiLanguage = false//是否支持多语言
    var isSupportMultiLanguageShow = false//是否支持多语言展示
    var isSupportQueryWatchLanguage = false//是否支持查询设备的语言
    var isSupportWatchUpdateLanguageInLocal = false//是否马上修改手表的语言，否则需要复位之后才生效
    var isSupportGps = false//是否支持gps
    var isSupportNfc = false//是否支持nfc
    var isSupportGpsDataUpdate = false//是否支持gps更新，在线升级
    var isSupportSport = false//是否支持运动
    var isSupportSpo2 = false//是否支持血氧
    var isSupportWeChat = false//是否支持微信
    var isSupportAliPay = false//是否支持支付宝
    var isSupportHeartWarning = false//是否支持心率警告
    var isSupportSpo2Warning = false//是否支持血氧警告
    var isSupportWatchMenuSetting = false//是否支持手表菜单设置


    /**
     * Bits 0 to 3 give gps, nfc, gps update and sport; bits 4 to 7 are skipped; bits 8 to 13 give
     * the rest. Example: mask 0x301 sets bits 0, 8 and 9, so gps, spo2 and weChat.
     */
    init {
        isSupportGps = parseInt2Boolean(watchConfig and 1)
        isSupportNfc = parseInt2Boolean(watchConfig shr 1 and 1)
        isSupportGpsDataUpdate = parseInt2Boolean(watchConfig shr 2 and 1)
        isSupportSport = parseInt2Boolean(watchConfig shr 3 and 1)
        isSupportSpo2 = parseInt2Boolean(watchConfig shr 8 and 1)
        isSupportWeChat = parseInt2Boolean(watchConfig shr 9 and 1)
        isSupportAliPay = parseInt2Boolean(watchConfig shr 10 and 1)
        isSupportHeartWarning = parseInt2Boolean(watchConfig shr 11 and 1)
        isSupportSpo2Warning = parseInt2Boolean(watchConfig shr 12 and 1)
        isSupportWatchMenuSetting = parseInt2Boolean(watchConfig shr 13 and 1)
    }


    /**
     * Any nonzero value is true; callers pass one masked bit, so 0 or 1.
     */
    private fun parseInt2Boolean(code: Int): Boolean {
        return code != 0
    }
}
