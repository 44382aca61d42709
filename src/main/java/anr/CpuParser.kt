package anr

object CpuParser {
    var cpuIndex: Int = -1

    // Column index of the "CPU" header in a whitespace-separated line, or -1
    fun findCpuIndex(cpuLine: String): Int {
        // Skips splitting when there is no "CPU" header. E.g. "PID USER %CPU" gives 2. Leading
        // whitespace adds an empty first token, which shifts the index by one.
        if (cpuLine.contains("CPU", ignoreCase = false)) {
            val regex = "\\s+".toRegex()
            cpuLine.split(regex).toTypedArray().also {
                it.forEachIndexed { index, s ->
                    if (s.contains("CPU", ignoreCase = false)) {
                        return index
                    }
                }
            }
        }
        return -1
    }
}
