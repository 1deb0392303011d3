package com.caldatro.diywatchlib.core

/**
 * dialType defaults to LS_05S, currently the only DialType value.
 */
data class DiyDialParam(
    //the root path for resources,
    val resPathBase: String,
    //path of the generated bin
    val geneBinPath: String,
    //dial id
    val dialId: Short,
    //face type

    val faceType: Int,
    var dialType: DialType = DialType.LS_05S
)
