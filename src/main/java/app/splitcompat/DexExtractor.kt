package app.splitcompat

/** Handed to PathReplacer.installDex for a split's dex files; its callers call no member of it. */
interface DexExtractor
