package b.e.j;

/**
 * A start-up hook of MyApplication.onCreate. Nothing in this build schedules background work at
 * start, so it does nothing.
 */
public final class TaskScheduler {

    /**
     * Does nothing (see the class comment).
     */
    public static void start() {
    }
}
