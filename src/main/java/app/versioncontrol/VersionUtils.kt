package app.versioncontrol

/**
 * 比较版本号
 * @return oldVersion < newVersion 返回 -1, 反之返回 1, 相等返回 0
 */
fun compareVersions(oldVersion: String, newVersion: String): Int {
    // 过滤非法字符，保留数字和点
    var v1 = oldVersion.filter { it.isDigit() || it == '.' }
    // Everything but digits and dots is dropped, so "v1.2" and "1.2" compare equal.
    var v2 = newVersion.filter { it.isDigit() || it == '.' }

    // 如果版本号包含“-debug”，则移除
    if (v1.contains("-debug")) {
        v1 = v1.replace("-debug", "")
    }
    if (v2.contains("-debug")) {
        v2 = v2.replace("-debug", "")
    }

    // 直接比较版本号字符串
    if (v1 == v2)
        return 0

    // 分割版本号字符串为数字列表
    val list1 = v1.split(".").dropLastWhile { it.isEmpty() }
    // Trailing dots add no parts: "1.2." splits to [1, 2].
    val list2 = v2.split(".").dropLastWhile { it.isEmpty() }

    // 比较版本号共同长度内的每个部分
    val minLen = minOf(list1.size, list2.size)
    var i = 0
    var diff = 0
    while (i < minLen) {
        // Empty or non-numeric parts, and parts too large for Int, count as 0.
        val val1 = list1[i].toIntOrNull() ?: 0
        val val2 = list2[i].toIntOrNull() ?: 0
        diff = val1 - val2
        if (diff != 0) {
            break
        }
        i++
    }
    // Extra trailing zero parts are ignored: "1.2" vs "1.2.0" gives 0, "1.2" vs "1.2.1" gives -1.
    if (diff == 0) {
        // If all common parts are equal, check remaining parts in both lists
        for (j in i until list1.size) {
            if ((list1[j].toIntOrNull() ?: 0) > 0) {
                // list1 has a greater number in the remaining part
                return 1
            }
        }
        for (j in i until list2.size) {
            if ((list2[j].toIntOrNull() ?: 0) > 0) {
                // list2 has a greater number in the remaining part
                return -1
            }
        }
        // All remaining parts are zero or the same length, so versions are treated as equal
        return 0
    }

    // Return the result based on the value of diff
    return if (diff > 0) {
        // list1 is greater than list2
        1
    } else {
        // list1 is less than list2
        -1
    }

}
