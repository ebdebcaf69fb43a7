/*
 * Passes a ContentResolver straight to AsyncQueryHandler, and overrides none of its callbacks.
 */
package app.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class ContentQueryHandler extends AsyncQueryHandler {

    public ContentQueryHandler(ContentResolver cr) {
        super(cr);
    }
}
