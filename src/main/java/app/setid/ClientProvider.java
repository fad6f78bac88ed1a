/*
 * Single-method interface through which callers obtain an ApiClient.
 */
package app.setid;

import client.ApiClient;

public interface ClientProvider {
    ApiClient getClient();
}
