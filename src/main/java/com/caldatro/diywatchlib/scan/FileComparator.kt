package com.caldatro.diywatchlib.scan

import java.io.File

/**
 * Orders pictures by the number in their names (2.png before 10.png), other names by name.
 */
class FileComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int {
        val na = a.nameWithoutExtension.toIntOrNull()
        val nb = b.nameWithoutExtension.toIntOrNull()
        return if (na != null && nb != null) na.compareTo(nb) else a.name.compareTo(b.name)
    }
}
