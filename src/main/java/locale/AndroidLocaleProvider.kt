/*
 * Provides the device's locale list as a snapshot of LocaleItem wrappers. It caches the last
 * snapshot and rebuilds it only when LocaleList.getDefault returns a different instance. The
 * platform list is read outside the lock, and the comparison and cache update happen inside it.
 */
package locale

import android.os.LocaleList
import java.util.ArrayList
import java.util.Locale
import layout.wrapper.LockFactory

class AndroidLocaleProvider : LocaleProvider {

    private var cachedLocales: LocaleSnapshot? = null
    private var cachedList: LocaleList? = null
    private val lock = LockFactory.create()

    override fun currentLocales(): LocaleSnapshot {
        val list = LocaleList.getDefault()
        // Identity is compared rather than equality, so an equal but new LocaleList still causes a
        // rebuild.
        return synchronized(lock) {
            // Rebuild only when the platform list instance has changed
            cachedLocales?.takeIf { list === cachedList }
                ?: LocaleSnapshot(
                    items = ArrayList<LocaleItem>(list.size()).apply {
                        for (i in 0 until list.size()) {
                            this@apply.add(
                                LocaleItem(JavaLocale(list.get(i)))
                            )
                        }
                    },
                ).also {
                    cachedList = list
                    cachedLocales = it
                }
        }
    }

    override fun fromLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
