package filelog

/** Logs to a file through its [writer]; without one, messages are dropped (app.tasks.DispatchRunnable kind 14). */
class FileLogger(val writer: LogFileWriter?)
