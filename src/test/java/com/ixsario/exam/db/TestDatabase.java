/*
 * Uses reflection on the private static instance of DataUtils and on its db field to close the
 * open Room database and clear the singleton.
 */
package com.ixsario.exam.db;

import androidx.room.RoomDatabase;

import java.lang.reflect.Field;

/**
 * Drops the DataUtils singleton, so every Robolectric test opens the database of its own app.
 */
public final class TestDatabase {

    public static void reset() throws Exception {
        Field instance = DataUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DataUtils utils = (DataUtils) instance.get(null);
        // With no instance yet there is nothing to close, so a first reset does nothing.
        if (utils != null) {
            Field db = DataUtils.class.getDeclaredField("db");
            db.setAccessible(true);
            ((RoomDatabase) db.get(utils)).close();
            instance.set(null, null);
        }
    }
}
