package com.caldatro.diywatchlib.core

import java.io.DataOutput

interface IWrite {
    fun write(dataOutput: DataOutput)
}
