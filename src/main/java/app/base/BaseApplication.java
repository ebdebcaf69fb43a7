/*
 * Application subclass with no behavior of its own.
 */
package app.base;

import android.app.Application;

public class BaseApplication extends Application {
}
