package app.task

/** What a TimedTask reports to; its callers call no member of it. */
interface TaskCallback
