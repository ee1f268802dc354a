// Replacement for GsonFactory (com.hjq.gson.factory), written from this app's calls:
// one shared Gson instance.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {

    /**
     * A plain Gson, without GsonFactory's fault-tolerant type adapters.
     */
    private static final Gson GSON = new Gson();

    public static Gson getSingletonGson() {
        return GSON;
    }
}
