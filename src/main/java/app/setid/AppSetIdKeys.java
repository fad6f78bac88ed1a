/*
 * Declares the app_set_id key and ALL_KEYS, an array holding only it.
 */
package app.setid;

import features.NamedKey;

public abstract class AppSetIdKeys {
    public static final NamedKey APP_SET_ID = new NamedKey("app_set_id");
    public static final NamedKey[] ALL_KEYS = {APP_SET_ID};
}
