/*
 * Repeatedly records the stack of a watched thread while a stall continues, and writes one line
 * describing the device and the process, all through logWriter. anrCheckTask runs on handler. Each
 * run queues a stack dump and then posts itself again every 50 ms for as long as lastAnrTime is
 * set and less than 20 seconds old. After that, stopPrint removes any pending callbacks and writes
 * an end marker. It also logs upload preparation once per instance. Writes pass through this
 * single-thread executor and then the writer's executor, so they reach the file in the order they
 * were queued.
 */
package anr

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.Handler
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import com.blankj.utilcode.util.ShellUtils
import logging.Logger2
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AnrMonitor2(
    val anrThread: Thread?,
    val filePath: String,
    val context: Context,
    val onAnrCallback: (String) -> Unit
) {
    //开始log
    @Volatile
    internal var isAnrRunning: Boolean = false

    //任务是否上传
    @Volatile
    var isUpload: Boolean = false

    internal var logWriter: AnrLogWriter? = null
    internal var handler: Handler? = null
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    internal val checkIntervalMs = 50L // 检测间隔50毫秒 方便更快检测改变
    private val timeoutMs = 20000L // 当前20秒
    private val maxFileSize = 1024 * 512L // 限制文件最大为512K

    /**
     * -1 means no stall time is recorded. In that case the task dumps one stack and then stops on
     * its first run.
     */
    internal var lastAnrTime: Long = -1L
    val anrCheckTask = object : Runnable {
        // The dump is queued before the timeout check, so the final run also records one stack
        // before stopping.
        override fun run() {
            //检测时间

            executor.execute {
                //print trace
                //生成当前堆栈的trace 并写入日志
                logWriter?.write("") {
                    printStackTraceToLog()
                }
            }

            // Example: if lastAnrTime is 1000 and now is 20999, the gap is 19999, which is under
            // 20000, so the task posts again. At 21000 it stops. elapsedRealtime also counts time
            // the device spends asleep.
            if (lastAnrTime != -1L && (SystemClock.elapsedRealtime() - lastAnrTime < timeoutMs)) {
                handler?.postDelayed(this, checkIntervalMs)
                return
            }

            stopPrint(isRecovery = false)
            isAnrRunning = false
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun printStackTraceToLog(): String {
        val stringBuilder = StringBuilder()

        val stackTrace: Array<out StackTraceElement> = anrThread?.stackTrace.orEmpty()
        val regex = Regex("java.|boolean|void|int")
        for ((index, stackTraceElement) in stackTrace.withIndex()) {
            if (index == 0) {
                if (stackTraceElement.className == "android.app.ActivityThread\$H") {
                    break
                }
            }
            val searchText = "anr/"
            val searchTextLen = searchText.length
            // For a name containing "anr/", only the part between that text and the last dot is
            // kept. Example: "pkg.anr/Foo.Inner" has start 4 and end 11, so substring(8, 11) gives
            // "Foo".
            val start = stackTraceElement.className.indexOf(searchText)
            val end = stackTraceElement.className.lastIndexOf(".")
            stringBuilder.append("    at ")
                .append(
                    stackTraceElement.className.substring(
                        if (start > 0) if (end > start + searchTextLen) start + searchTextLen else start else 0,
                        if (end > start + searchTextLen) end else stackTraceElement.className.length
                    )
                )
                .append(".").append(stackTraceElement.methodName)
                .append("(").append(stackTraceElement.fileName).append(":")
                .append(stackTraceElement.lineNumber).append(")\n")
            if (regex.containsMatchIn(stackTraceElement.className)) {
                break
            }
        }
        return stringBuilder.toString()
    }

    //强制回写
    internal fun appendLog(log: String) {
        executor.execute {
            logWriter?.write("", isForce = true) {
                log
            }
        }
    }

    /**
     * Builds one line on the caller's thread: "version:…, model:…, language:…, appId:…,
     * androidSdk:…, cpu:…, memory:…, diskMemory:…M". It runs top synchronously, so the caller
     * blocks until the command finishes.
     */
    fun dumpSystemInfo() {
        // 获取当前应用的版本号
        var versionName = ""
        var appendCore = StringBuilder()
        // 获取包管理器
        try {
            val packageManager = context.packageManager

            // 获取当前应用的包信息
            val packageInfo =
                packageManager?.getPackageInfo(context.packageName, 0)
            //model: 手机型号 language: 当前系统语言 appId: appId androidSdk: android版本
            //cpu：cpu使用占比 memory：当前内存使用大小 diskMemory:剩余存储
            versionName = "${packageInfo?.versionName}（${
                if (Build.VERSION.SDK_INT < 28) {
                    packageInfo?.versionCode
                } else {
                    packageInfo?.longVersionCode
                }
            }）"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        appendCore = appendCore.append(
            "version:" + versionName + ", " +
                    "model: ${Build.MODEL}, " +
                    "language:${Locale.getDefault().getLanguage()}, " +
                    "appId:${context.packageName}, " +
                    "androidSdk: ${Build.VERSION.SDK_INT.toString()}" + ", " +
                    "cpu: "
        )
        // CpuParser.cpuIndex caches which top column holds CPU usage, with -1 meaning unknown.
        // Every output line is scanned, and the last line that yields a column wins.
        if (CpuParser.cpuIndex == -1) {
            try {
                Runtime.getRuntime().exec("top -n 1").let { process ->
                    val reader = BufferedReader(InputStreamReader(process.inputStream))
                    try {
                        var line: String?
                        while (reader.readLine().also {
                                line = it
                            } != null) {
                            line?.trim()?.let {
                                val cpuIndex = CpuParser.findCpuIndex(it)
                                if (cpuIndex != -1) {
                                    CpuParser.cpuIndex = cpuIndex
                                }
                            }
                        }
                    } finally {
                        reader.close()
                        process.destroy()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var cpuStr = ""
        if (CpuParser.cpuIndex != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    var cpu = 0f
                    // Each of this pid's top lines contributes the value in the CPU column divided
                    // by the core count and by 100. Example: 40 on 8 cores gives 0.05, which is
                    // formatted as "5%". If any line is too short, the whole sum is abandoned and
                    // cpuStr stays empty.
                    ShellUtils.execCmd("""top -n 1 | grep ${Process.myPid()}""", false).successMsg.split("\n")
                        .forEach {
                            val splitStr = it.trim().split(Regex("\\s+"))
                                .get(CpuParser.cpuIndex)
                            splitStr.toFloatOrNull()?.let {
                                cpu += it / Runtime.getRuntime().availableProcessors() / 100
                            }
                        }
                    cpuStr = NumberFormat.getPercentInstance().format(cpu)
                } catch (e: Exception) {
                }
            } else {
                // Below Android O the whole output is split on whitespace and the CPU column is
                // used exactly as printed. If that index fails, the literal "0.5%" is kept.
                val res =
                    ShellUtils.execCmd("""top -n 1 | grep ${Process.myPid()}""", false).successMsg
                cpuStr = "0.5%"
                try {
                    cpuStr = res.split(Regex("\\s+")).get(CpuParser.cpuIndex)
                } catch (e: Exception) {
                }
            }
        }
        appendCore = appendCore.append(
            cpuStr
        ).append(", ")
            .append("memory: ")

        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        var processName = 0f
        try {
            var memoryInfo: Debug.MemoryInfo? = null
            // Above Android P the current process is read through Debug. Otherwise ActivityManager
            // is queried for this pid. totalPss is in KB, so 153600 becomes 150.0, and a negative
            // value is written as 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memoryInfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(memoryInfo)
            } else {
                val memoryInfoArray = manager?.getProcessMemoryInfo(
                    intArrayOf(
                        Process.myPid()
                    )
                )
                if (null != memoryInfoArray)
                    memoryInfo = memoryInfoArray.firstOrNull()
            }

            memoryInfo?.let {
                val totalPss = it.totalPss
                processName = if (totalPss >= 0) {
                    totalPss / 1024f
                } else {
                    0F
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appendCore = appendCore.append(
            processName
        ).append(", ")
            .append("diskMemory: ")
        // Free space on the data partition in whole megabytes using integer division. Example:
        // 4096-byte blocks × 262144 available blocks gives 1024M.
        val root = Environment.getDataDirectory()
        val sf = StatFs(root.getPath())
        val blockSize = sf.blockSizeLong
        val blockCount = sf.availableBlocksLong
        val availableBytes = blockSize * blockCount
        val finalData = appendCore.append(availableBytes / 1024 / 1024).append("M\n").toString()
        executor.execute {
            logWriter?.write("", isForce = true) {
                finalData
            }
        }
    }

    /**
     * Because the method is synchronized and clears isAnrRunning before returning, only one of
     * several callers racing to stop does the stop work. removeCallbacksAndMessages(null) drops
     * the pending anrCheckTask and anything else queued on that handler.
     */
    @Synchronized
    fun stopPrint(isRecovery: Boolean) {
        if (isAnrRunning) {
            handler?.removeCallbacksAndMessages(null)

            Logger2.log(StopPrintMessage)

            appendLog(" <<<<<< end ANR log isRecovery: $isRecovery" + ">>>>>> " + "\n")

            if (!isUpload) {
                executor.execute {
                    Logger2.log(PrepareUploadMessage)
                    isUpload = true
                    val file = File(filePath)
                    // PrintSizeMessage reads the file length in KB, and isUpload, at the moment it
                    // is invoked.
                    Logger2.log(PrintSizeMessage(file, this))
                }
            }
        }
        isAnrRunning = false
    }

}
