/*
 * Wraps a SeltaNix module. Each get calls provideRemoteConfigManager, whose value comes from
 * RemoteConfigManager.getInstance() on every call, with no stored copy. That value and a
 * must-not-be-null message then go through xa.b_2.c, and its result is returned.
 */
package seltanix;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements pb.a_2 {
  private final SeltaNix module;

  public RemoteConfigManagerFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerFactory create(SeltaNix module) {
    return new RemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(SeltaNix instance) {
    return xa.b_2.c(instance.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
