/*
 * Orders files alphabetically by their name alone, ignoring parent paths, so equal names compare
 * as equal.
 */
package app.dialog

import java.io.File

class FileNameComparator : Comparator<File> {

    override fun compare(
        o1: File,
        o2: File
    ): Int {
        val name1 = o1.name
        val name2 = o2.name
        return compareValues(name1, name2)
    }
}
