package app.utils;

/**
 * Created by the voice panel; it keeps no state and has no calls.
 */
public class UsageTracker {
}
