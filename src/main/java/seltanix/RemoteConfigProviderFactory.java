/*
 * Wraps a SeltaNix module. Each get returns the z7.b_2 remote config provider given to that
 * module's constructor, after it passes with a must-not-be-null message through xa.b_2.c. Repeated
 * calls therefore refer to the same stored provider.
 */
package seltanix;

public final class RemoteConfigProviderFactory implements pb.a_2 {
  private final SeltaNix module;

  public RemoteConfigProviderFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public  z7.b_2<com.google.firebase.remoteconfig.c_2> get() {
    return provideRemoteConfigProvider(module);
  }

  public static RemoteConfigProviderFactory create(SeltaNix module) {
    return new RemoteConfigProviderFactory(module);
  }

  public static  z7.b_2<com.google.firebase.remoteconfig.c_2> provideRemoteConfigProvider(SeltaNix instance) {
    return xa.b_2.c(instance.provideRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
