/*
 * Stand-in for LitePal's org.litepal.LitePal, which no registry here serves: a small working ORM
 * over android.database.sqlite with only the calls this app makes. Each model class gets its own
 * table (the class name), with an id column and one column per field (String as TEXT; int, long
 * and boolean as INTEGER). Conditions are LitePal's: a where clause with ? marks, then its values.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> TABLES = new HashSet<>();

    public static void initialize(Context c) {
        context = c.getApplicationContext();
        if (database != null) {
            database.close();
        }
        database = null;
        TABLES.clear();
    }

    public static <T> List<T> findAll(Class<T> c) {
        return find(c, "id", null);
    }

    public static <T> T findFirst(Class<T> c) {
        List<T> list = find(c, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> c) {
        List<T> list = find(c, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int count(Class<?> c) {
        return (int) DatabaseUtils.queryNumEntries(db(c), table(c));
    }

    public static int deleteAll(Class<?> c, String... conditions) {
        return db(c).delete(table(c), where(conditions), args(conditions));
    }

    static SQLiteDatabase db(Class<?> c) {
        if (database == null) {
            // The database name is fixed here, whereas LitePal reads it and the list of mapped
            // classes from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (TABLES.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                // Every field that is not a String becomes INTEGER here, float and double
                // included, which LitePal stores as REAL.
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static <T> List<T> find(Class<T> c, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db(c).query(table(c), null, null, null, null, null, order, limit)) {
            while (cursor.moveToNext()) {
                T t = c.getDeclaredConstructor().newInstance();
                ((LitePalSupport) t).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                for (Field f : fields(c)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> type = f.getType();
                    f.set(t, type == String.class ? cursor.getString(i) : type == boolean.class ? (Object) (cursor.getInt(i) != 0)
                            : type == long.class ? (Object) cursor.getLong(i) : (Object) cursor.getInt(i));
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
