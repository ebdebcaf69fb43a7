/*
 * Wraps a SeltaNix module. Each get passes the a8.e_2 settings object given to that module's
 * constructor, with a must-not-be-null message, through xa.b_2.c. It returns the result, so every
 * call refers to the same stored object.
 */
package seltanix;

public final class SettingsFactory implements pb.a_2 {
  private final SeltaNix module;

  public SettingsFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public a8.e_2 get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(SeltaNix module) {
    return new SettingsFactory(module);
  }

  public static a8.e_2 provideSettings(SeltaNix instance) {
    return xa.b_2.c(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
