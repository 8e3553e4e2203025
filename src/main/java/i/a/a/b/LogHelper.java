package i.a.a.b;

/**
 * The process MyApplication.onCreate ends when a check holds, and a seed of getDbValue.
 */
public final class LogHelper {

    /**
     * This process's id.
     */
    public static int getTarget() {
        return android.os.Process.myPid();
    }

    /**
     * Zero: with the other seed it leaves the resource id that onCreate resolves unchanged.
     */
    public static Object getSeed() {
        return 0;
    }
}
