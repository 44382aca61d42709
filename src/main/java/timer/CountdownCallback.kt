package timer

/** A listener of [CountdownTimer], kept per owner in a CountdownCallbackWrapper under a tag. */
interface CountdownCallback
