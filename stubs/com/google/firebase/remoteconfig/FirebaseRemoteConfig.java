/*
 * Stand-in for Firebase Remote Config (no Firebase project here). It serves the values of
 * remote_config.properties, shipped in stubs/: fetchAndActivate() reads that file and makes its
 * values active on the main looper; getString(key) gives "" for a missing key.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseRemoteConfig {

    /** On the class path (root); the pom copies it there from stubs/. */
    static final String FILE = "remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private final Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Properties fetched;
                try {
                    fetched = fetch();
                } catch (IOException e) {
                    source.setException(e);
                    return;
                }
                synchronized (FirebaseRemoteConfig.this) {
                    active.clear();
                    active.putAll(fetched);
                }
                // Always TRUE here, whereas the real task gives false when the fetched values were
                // already active.
                source.setResult(Boolean.TRUE);
            }
        });
        return source.getTask();
    }

    /** The active value, or "" when the key is missing. */
    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }

    static Properties fetch() throws IOException {
        // Reads a class-path file on every call instead of a server, so no cache or minimum fetch
        // interval applies.
        InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/" + FILE);
        if (in == null) {
            throw new FileNotFoundException(FILE + " is not on the class path");
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }
}
