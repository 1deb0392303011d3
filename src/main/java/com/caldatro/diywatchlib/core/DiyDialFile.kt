/*
 * Builds a dial binary at path with a fixed header, one fixed-size record per element, then each
 * element's pixel data. Call addAllElement before generate, because generate throws when no
 * element is set. generate writes the header, reserves zeroed record slots, appends each element's
 * images while noting its offset and size, then seeks back and fills the slots.
 */
package com.caldatro.diywatchlib.core

import java.io.File
import java.io.RandomAccessFile

class DiyDialFile(
    dialType: DialType = DialType.LS_05S, val path: String,
    dialId: Short
) {
    private var head: Head = Head(dialType.value, dialId)
    private val elementList = ArrayList<Element>()
    private var addrOffset = 0

    init {
        addrOffset += HEAD_SIZE
    }

    private fun addElement(element: Element) {
        elementList.add(element)
        // Sets the bit at the element type's ordinal, so repeated types share one bit.
        head.elementType = head.elementType or (1u shl element.elementType.ordinal)
        head.elementCount = elementList.size.toUByte()
        // This is where the resource data begins; for example, 3 elements give 3*28+32 = 116.
        head.addrOffset = (head.elementCount * ELEMENT_SIZE.toUInt() + HEAD_SIZE.toUInt()).toUShort()
    }

    fun addAllElement(elementList: List<Element>) {
        this.elementList.clear()
        head.elementType = 0u
        elementList.forEach {
            addElement(it)
        }
    }

    /**
     * 1.create file and RandomAccessFile.
     * 2.generate head
     * 3.generate elements
     */
    fun generate(): Boolean {
        File(path).deleteRecursively()
        val diyFile = RandomAccessFile(path, "rw")
        diyFile.use {
            //1.create head
            generateHead(it)
            //2.generate elements
            generateElement(it)
        }
        return true
    }

    private fun generateHead(diyFile: RandomAccessFile) {
        head.write(diyFile)
        println("head end pointer = ${diyFile.filePointer}")
    }

    private fun generateElement(diyFile: RandomAccessFile) {
        if (elementList.isEmpty()) throw RuntimeException("Element list is empty")
        //place for elements
        elementList.forEach {
            // These slots keep the resource data after the records, and they are rewritten below
            // once addr and size are known.
            diyFile.write(ByteArray(ELEMENT_SIZE))
        }
        // Offsets count from the start of the resource data, not from the start of the file.
        var addrOffset = 0u
        elementList.forEach {
            val size = it.writeRes(diyFile)
            it.size = size
            it.addr = addrOffset
            addrOffset += size
        }
        diyFile.seek(HEAD_SIZE.toLong())
        elementList.forEach {
            it.write(diyFile)
        }
    }
}
