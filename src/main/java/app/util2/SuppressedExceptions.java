/*
 * Attaches one exception to another as suppressed by calling addSuppressed through reflection,
 * swallowing any exception the lookup or call raises.
 */
package app.util2;

public final class SuppressedExceptions {

  public static void addSuppressedSafely(Throwable mainException, Throwable suppressed) {
    try {
      Throwable.class
          .getDeclaredMethod("addSuppressed", Throwable.class)
          .invoke(mainException, suppressed);
    } catch (Exception e) {
      // Ignore.
    }
  }
}
