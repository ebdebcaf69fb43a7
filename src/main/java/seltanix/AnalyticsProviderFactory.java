/*
 * Wraps a SeltaNix module so that each get call fetches the module's analytics provider. It goes
 * through the static provideAnalyticsProvider, which passes the value and a must-not-be-null
 * message to xa.b_2.c and returns that result.
 */
package seltanix;

public final class AnalyticsProviderFactory implements pb.a_2 {
  private final SeltaNix module;

  public AnalyticsProviderFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public  z7.b_2<t3.g_2> get() {
    return provideAnalyticsProvider(module);
  }

  public static AnalyticsProviderFactory create(SeltaNix module) {
    return new AnalyticsProviderFactory(module);
  }

  public static  z7.b_2<t3.g_2> provideAnalyticsProvider(SeltaNix instance) {
    return xa.b_2.c(instance.provideAnalyticsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
