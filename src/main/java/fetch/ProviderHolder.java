/*
 * Keeps one ProviderSource in a final field set at construction.
 */
package fetch;

import api.ProviderSource;

public final class ProviderHolder {

    public final ProviderSource provider;

    public ProviderHolder(ProviderSource provider) {
        this.provider = provider;
    }
}
