package com.briribex.movieshows;

import android.content.Context;

import com.briribex.movieshows.schema.ObjectBoxModel;
import com.briribex.movieshows.util.CrashLogger;

import io.objectbox.BoxStore;

/**
 * Holder for holding single instance of BoxStore
 */
public final class ObjectBoxHolder {
    /**
     * Static, so every caller shares one store. It stays null until initialize succeeds, and is
     * null again after a failed call.
     */
    public static BoxStore boxStore;
    public static final ObjectBoxHolder INSTANCE = new ObjectBoxHolder();

    /**
     * To prevent instantiation of object of this singleton class
     */
    private ObjectBoxHolder() {

    }

    /**
     * Builds a new BoxStore; on failure the store is null and the error is logged
     */
    public static void initialize(Context context) {
        try {
            // Uses the application context, so the store does not keep an activity alive. Calling
            // again replaces the reference to any earlier store.
            boxStore = ObjectBoxModel.createStoreBuilder()
                    .androidContext(context.getApplicationContext())
                    .build();
        } catch (LinkageError e) {
            boxStore = null;
            CrashLogger.INSTANCE.log(e.getMessage() + " is the LinkageError");
        } catch (Exception e) {
            boxStore = null;
            CrashLogger.INSTANCE.log(e.getMessage() + " is the Exception");
        }
    }

    /**
     * May return null, so callers must check before use.
     */
    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
