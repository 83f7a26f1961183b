// Stand-in for Firebase Storage (see FirebaseStorage): an object's custom metadata.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    final Map<String, String> custom;

    private StorageMetadata(Map<String, String> custom) {
        this.custom = custom;
    }

    public String getCustomMetadata(String key) {
        return custom.get(key);
    }

    public static class Builder {
        private final Map<String, String> custom = new HashMap<>();

        public Builder setCustomMetadata(String key, String value) {
            custom.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(new HashMap<>(custom));
        }
    }
}
