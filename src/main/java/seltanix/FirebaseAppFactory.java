/*
 * Wraps a SeltaNix module. Each get passes the t6.e_2 given to that module's constructor, plus a
 * must-not-be-null message, through xa.b_2.c. It returns the result, so every call refers to the
 * same stored object.
 */
package seltanix;

public final class FirebaseAppFactory implements pb.a_2 {
  private final SeltaNix module;

  public FirebaseAppFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public t6.e_2 get() {
    return provideApp(module);
  }

  public static FirebaseAppFactory create(SeltaNix module) {
    return new FirebaseAppFactory(module);
  }

  public static t6.e_2 provideApp(SeltaNix instance) {
    return xa.b_2.c(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
