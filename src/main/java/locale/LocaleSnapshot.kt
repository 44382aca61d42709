package locale

/**
 * The current locales in preference order, as one provider call returned them.
 */
class LocaleSnapshot(val items: List<LocaleItem>)
