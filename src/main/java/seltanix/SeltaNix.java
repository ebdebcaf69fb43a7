/*
 * Keeps four objects passed to its constructor and hands them out through package-private provide
 * methods, which the factory classes in this package call. Those four methods always return the
 * same stored instances. The other three provide methods keep no state. On each call they return
 * what com.google.firebase.perf.config.a_2.g(), RemoteConfigManager.getInstance() and
 * SessionManager.getInstance() give back. No method here checks for null; the factories pass each
 * result through xa.b_2.c.
 */
package seltanix;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public class SeltaNix {

    private final t6.e_2 app;
    private final a8.e_2 settings;
    private final z7.b_2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider;
    private final z7.b_2<t3.g_2> analyticsProvider;

    public SeltaNix(
            t6.e_2 app,
            a8.e_2 settings,
            z7.b_2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider,
            z7.b_2<t3.g_2> analyticsProvider) {

        this.app = app;
        this.settings = settings;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
    }

    com.google.firebase.perf.config.a_2 provideFirebaseAppConfig() {
        return com.google.firebase.perf.config.a_2.g();
    }

    t6.e_2 provideApp() {
        return this.app;
    }

    a8.e_2 provideSettings() {
        return this.settings;
    }

    z7.b_2<com.google.firebase.remoteconfig.c_2> provideRemoteConfigProvider() {
        return this.remoteConfigProvider;
    }

    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager provideSessionManager() {
        return SessionManager.getInstance();
    }

    z7.b_2<t3.g_2> provideAnalyticsProvider() {
        return this.analyticsProvider;
    }
}
