/*
 * Holds the app's custom permission name as a constant inside a nested permission class.
 */
package com.talvalia.mydaysmatters;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String TT_PANGOLIN = "com.talvalia.mydaysmatters.openadsdk.permission.TT_PANGOLIN";

        public permission() {
        }
    }
}
