/*
 * Attaches throwable2 as a suppressed exception of throwable through reflection; any reflection or
 * invocation failure is swallowed and nothing is attached.
 */
package app.langid;

public final class ThrowableUtil {
    public static void addSuppressed(Throwable throwable, Throwable throwable2) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, throwable2);
        } catch (Exception exception) {
        }
    }
}
