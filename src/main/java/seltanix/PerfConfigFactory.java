/*
 * Wraps a SeltaNix module. Each get calls the module's provideFirebaseAppConfig, which returns
 * com.google.firebase.perf.config.a_2.g(), and passes that value and a must-not-be-null message
 * through xa.b_2.c before returning it.
 */
package seltanix;

public final class PerfConfigFactory implements pb.a_2 {
  private final SeltaNix module;

  public PerfConfigFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.config.a_2 get() {
    return providePerfConfig(module);
  }

  public static PerfConfigFactory create(SeltaNix module) {
    return new PerfConfigFactory(module);
  }

  public static com.google.firebase.perf.config.a_2 providePerfConfig(SeltaNix instance) {
    return xa.b_2.c(instance.provideFirebaseAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
