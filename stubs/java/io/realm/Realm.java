/*
 * Stand-in for Realm (the served library needs Android native code): a small object store, one table per model
 * class, kept in memory and written to a JSON file in the app's files folder after each transaction, so that rows
 * outlive the process.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Gson GSON = new Gson();
    private static File file;
    private static Realm defaultInstance;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        File store = new File(context.getFilesDir(), "default.realm.json");
        if (!store.equals(file)) {
            file = store;
            defaultInstance = null;
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm();
            defaultInstance.load();
        }
        return defaultInstance;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        // If the transaction throws, its changes stay in memory and are not saved in this stub;
        // Realm cancels the transaction instead.
        transaction.execute(this);
        save();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E row = clazz.getDeclaredConstructor().newInstance();
            table(clazz).add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz), clazz);
    }

    /**
     * Unmanaged copies: changing them does not change the stored rows.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> rows, int maxDepth) {
        // maxDepth is ignored in this stub; Realm copies related objects only down to that depth.
        ArrayList<E> copies = new ArrayList<>();
        for (E row : rows) {
            copies.add(copyFromRealm(row));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E row) {
        return (E) GSON.fromJson(GSON.toJson(row), row.getClass());
    }

    /**
     * Stores an unmanaged row as a new row.
     */
    public <E extends RealmObject> E copyToRealm(E row) {
        // This stub stores and returns the same instance, so later changes to it reach the stored
        // row; Realm stores a copy and returns the managed one.
        table(row.getClass()).add(row);
        return row;
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try {
            JsonObject stored = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    table(clazz).add((RealmObject) GSON.fromJson(row, clazz));
                }
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        JsonObject stored = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : entry.getValue()) {
                rows.add(GSON.toJsonTree(row));
            }
            stored.add(entry.getKey().getName(), rows);
        }
        try {
            Files.write(file.toPath(), GSON.toJson(stored).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
