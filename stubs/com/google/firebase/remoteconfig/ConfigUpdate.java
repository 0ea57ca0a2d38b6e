// Stand-in for Firebase Remote Config's ConfigUpdate: the keys an update changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public class ConfigUpdate {
    public final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }
}
