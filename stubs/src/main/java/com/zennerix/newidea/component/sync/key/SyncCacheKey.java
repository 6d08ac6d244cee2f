/** Stand-in for the maker's component library: the name of a synchronised local cache. */
package com.zennerix.newidea.component.sync.key;

/**
 * 同步缓存的Key
 */
public class SyncCacheKey {

    private final String key;

    private SyncCacheKey(String key) {
        this.key = key;
    }

    public static Builder builder(String... parts) {
        return new Builder(parts);
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }

    public static class Builder {

        private final String[] parts;

        private Builder(String[] parts) {
            this.parts = parts;
        }

        public SyncCacheKey build() {
            return new SyncCacheKey(String.join(":", parts));
        }
    }
}
