/*
 * Shared component factory, reachable only through INSTANCE because the constructor is private;
 * create ignores the container and returns a new a_2 on every call.
 */
package app.langid;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LanguageIdFactory implements ComponentFactory {
    public static final LanguageIdFactory INSTANCE = new LanguageIdFactory();

    private LanguageIdFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new com.google.mlkit.nl.languageid.bundled.internal.a_2();
    }
}
