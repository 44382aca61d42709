package app.core;

/** Marks a Handler that WeakRefHandler's users hand around; its callers call no members on it. */
public interface PooledHandler {
}
