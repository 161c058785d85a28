// Stand-in for LitePal's DataSupport (org.litepal.crud), which no registry serves: keeps each model class in
// an SQLite table of its own, one column per field, and reads the rows back into new objects.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {

    public boolean save() {
        // Always inserts a new row and never sets the model's id; in LitePal a saved object's id
        // is set and a later save() updates its row.
        return db(getClass()).insert(table(getClass()), null, values(this, false)) != -1;
    }

    /** Writes the fields that hold other than their default value into every row the conditions match. */
    public int updateAll(String... conditions) {
        ContentValues values = values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return db(getClass()).update(table(getClass()), values, clause(conditions), args(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return query(modelClass, null, null, null);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder in = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = "id in (" + in + ")";
        return query(modelClass, conditions, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static <T extends DataSupport> void saveAll(Collection<T> models) {
        // Saved one by one with no transaction, so earlier rows stay after a failure; LitePal's
        // saveAll runs in one transaction.
        for (T model : models) {
            model.save();
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        List<T> found = new ArrayList<>();
        Cursor cursor = db(modelClass).query(table(modelClass), null, clause(conditions), args(conditions), null, null, order, limit);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                found.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return found;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static SQLiteDatabase db(Class<?> modelClass) {
        StringBuilder columns = new StringBuilder();
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            columns.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == float.class || type == Float.class || type == double.class || type == Double.class ? " REAL" : " INTEGER");
        }
        // A table is made only when missing, so a later-added field gets no column; LitePal alters
        // tables when its configured database version rises.
        return LitePal.getDatabase(table(modelClass), columns.toString());
    }

    /** The fields that are stored: those of a type a column can hold, neither static nor transient, nor named id. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields named id are skipped, so read-back models keep a default id; LitePal
                // fills an id field from the primary key.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.getName().equalsIgnoreCase("id")
                        || !(field.getType().isPrimitive() || field.getType() == String.class || Number.class.isAssignableFrom(field.getType())
                        || field.getType() == Boolean.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static ContentValues values(Object model, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (value == null || onlyChanged && (value.equals(Boolean.FALSE) || value instanceof Number && ((Number) value).doubleValue() == 0)) {
                    continue;
                }
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }
}
