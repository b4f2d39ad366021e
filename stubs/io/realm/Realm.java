/*
 * Holds each database as JSON, both in memory and on disk, with one shared instance per file that
 * is never counted or closed. Real Realm's getDefaultInstance returns reference-counted instances
 * that must be closed. The file here is plain JSON whatever key the configuration holds, while
 * Realm encrypts with that key.
 */
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.realm.annotations.RealmField;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (Realm's native engine can't run here). A database is a JSON file in the
 * app's files dir, copied from the asset of the same name the first time: one array of rows for
 * each class, under the class's simple name; a row names each field by its column, the field's
 * RealmField name or else its own. Every Realm opened on one file is the same, so all of them share
 * its objects.
 */
public final class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<File, Realm> open = new HashMap<>();

    private final File file;
    private final JSONObject tables;
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the default configuration's database. */
    public static synchronized Realm getDefaultInstance() {
        File file = new File(context.getFilesDir(), defaultConfiguration.name);
        Realm realm = open.get(file);
        if (realm == null) {
            realm = new Realm(file);
            open.put(file, realm);
        }
        return realm;
    }

    private Realm(File file) {
        this.file = file;
        try {
            if (!file.exists()) {
                try (InputStream asset = context.getAssets().open(file.getName())) {
                    Files.copy(asset, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            tables = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot open " + file, e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(table(type));
    }

    /** Runs the transaction, then writes the database file. */
    public void executeTransaction(Transaction transaction) {
        // In this stub, a transaction that throws skips the write and leaves its changes on the
        // objects. Realm instead cancels the transaction and rolls those changes back.
        transaction.execute(this);
        try {
            for (Map.Entry<Class<?>, List<Object>> table : objects.entrySet()) {
                JSONArray rows = new JSONArray();
                for (Object object : table.getValue()) {
                    JSONObject row = new JSONObject();
                    for (Field field : fields(table.getKey())) {
                        Object value = field.get(object);
                        row.put(column(field), value instanceof Date ? ((Date) value).getTime() : value == null ? JSONObject.NULL : value);
                    }
                    rows.put(row);
                }
                tables.put(table.getKey().getSimpleName(), rows);
            }
            Files.write(file.toPath(), tables.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <E> List<E> table(Class<E> type) {
        List<Object> table = objects.get(type);
        if (table == null) {
            table = new ArrayList<>();
            try {
                JSONArray rows = tables.optJSONArray(type.getSimpleName());
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Object object = type.getDeclaredConstructor().newInstance();
                    for (Field field : fields(type)) {
                        if (!row.isNull(column(field))) {
                            Object value = row.get(column(field));
                            field.set(object, field.getType() == Date.class ? new Date(((Number) value).longValue())
                                    : field.getType() == long.class ? ((Number) value).longValue() : value);
                        }
                    }
                    table.add(object);
                }
            } catch (ReflectiveOperationException | JSONException e) {
                throw new IllegalStateException("Cannot read " + type.getSimpleName() + " from " + file, e);
            }
            objects.put(type, table);
        }
        return (List<E>) table;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String column(Field field) {
        RealmField name = field.getAnnotation(RealmField.class);
        return name == null ? field.getName() : name.value();
    }

    /** The value of an object's column. */
    static Object value(Object object, String column) {
        for (Field field : fields(object.getClass())) {
            if (column(field).equals(column)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No column " + column + " in " + object.getClass().getSimpleName());
    }
}
