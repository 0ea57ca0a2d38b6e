// Stand-in for Firebase Crashlytics' UserMetadata: b hands a list of entries to the metadata.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;

public class UserMetadata {
    public List<?> entries;

    public static void b(UserMetadata metadata, List<?> entries) {
        metadata.entries = entries;
    }
}
