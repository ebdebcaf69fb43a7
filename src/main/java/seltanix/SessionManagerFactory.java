/*
 * Wraps a SeltaNix module. Each get calls provideSessionManager, which asks
 * SessionManager.getInstance() on every call. That value and a must-not-be-null message go through
 * xa.b_2.c, and its result is returned.
 */
package seltanix;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerFactory implements pb.a_2 {
  private final SeltaNix module;

  public SessionManagerFactory(SeltaNix module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(SeltaNix module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(SeltaNix instance) {
    return xa.b_2.c(instance.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
