package app.callbacks

import app.splitcompat.DexExtractor

/** The dex extractor that AppSupport.createExtractor hands to PathReplacer; i picks the variant. */
open class ExceptionCallback(val i: Int) : DexExtractor
