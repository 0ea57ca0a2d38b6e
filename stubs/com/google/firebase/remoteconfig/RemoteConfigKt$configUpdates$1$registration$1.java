// Stand-in for Firebase Remote Config's configUpdates flow listener: a sends the update to the flow's scope.
package com.google.firebase.remoteconfig;

import flows.UpdateScope;

public class RemoteConfigKt$configUpdates$1$registration$1 {
    public static void a(UpdateScope scope, ConfigUpdate update) {
        scope.send(update);
    }
}
