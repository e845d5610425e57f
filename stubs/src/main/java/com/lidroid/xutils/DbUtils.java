// Stand-in for xUtils' DbUtils (com.lidroid.xutils 2.x, not served): stores entities in a local
// SQLite database, one table per class (its name with '.' as '_'), one column per plain field,
// "id" as the auto-increment key. Values always travel as SQL parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
    private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "LIKE");
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    /** Inserts the entity and writes the new row id into its id field. */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            ensureTable(type);
            ContentValues values = new ContentValues();
            for (Field f : columns(type)) {
                if (isId(f)) continue;
                Object v = f.get(entity);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            }
            long rowId = db.insert(quote(table(type)), null, values);
            if (rowId == -1) return false;
            Field id = idField(type);
            if (id != null) {
                if (id.getType() == int.class || id.getType() == Integer.class) id.set(entity, (int) rowId);
                else if (id.getType() == long.class || id.getType() == Long.class) id.set(entity, rowId);
            }
            return true;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> result = new ArrayList<>();
        try {
            // A missing table is created here and the result is an empty list, whereas xUtils
            // findAll returns null when the table does not exist; findFirst gives null in both
            // cases.
            ensureTable(type);
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table(type)));
            String[] args = null;
            if (selector.getWhereColumn() != null) {
                String op = selector.getWhereOp() == null ? "" : selector.getWhereOp().trim().toUpperCase();
                // Only one condition with one of these eight operators is accepted; xUtils also
                // builds IN and BETWEEN conditions and joins several conditions with and/or.
                if (!OPS.contains(op)) throw new DbException("unsupported operator: " + selector.getWhereOp());
                sql.append(" WHERE ").append(quote(column(type, selector.getWhereColumn()))).append(' ').append(op).append(" ?");
                Object v = selector.getWhereValue();
                args = new String[]{v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v)};
            }
            if (selector.getOrderColumn() != null) {
                sql.append(" ORDER BY ").append(quote(column(type, selector.getOrderColumn())))
                        .append(selector.isOrderDesc() ? " DESC" : " ASC");
            }
            Cursor c = db.rawQuery(sql.toString(), args);
            try {
                while (c.moveToNext()) {
                    T entity = type.getDeclaredConstructor().newInstance();
                    for (Field f : columns(type)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i < 0 || c.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == String.class) f.set(entity, c.getString(i));
                        else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
                        else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
                        else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
                    }
                    result.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> all = findAll(selector);
        return all.isEmpty() ? null : all.get(0);
    }

    public void delete(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            Field id = idField(type);
            if (id == null) throw new DbException("no id field in " + type.getName());
            ensureTable(type);
            db.delete(quote(table(type)), quote(id.getName()) + " = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null) return;
        for (Object entity : entities) delete(entity);
    }

    public void close() {
        db.close();
    }

    private void ensureTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table(type))).append(" (");
        Field id = idField(type);
        sql.append(quote(id != null ? id.getName() : "id")).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            if (isId(f)) continue;
            Class<?> t = f.getType();
            String kind = t == String.class ? "TEXT" : (t == float.class || t == Float.class || t == double.class || t == Double.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(quote(f.getName())).append(' ').append(kind);
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static String column(Class<?> type, String name) throws DbException {
        for (Field f : columns(type)) {
            if (f.getName().equals(name)) return name;
        }
        throw new DbException("no column " + name + " in " + type.getName());
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id") || f.getName().equals("_id");
    }

    private static Field idField(Class<?> type) {
        for (Field f : columns(type)) {
            if (isId(f)) return f;
        }
        return null;
    }

    /**
     * Only String, Boolean, Number types and primitives other than char become columns, so fields
     * such as Date, char or byte[] are skipped, whereas xUtils converts and stores them.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                Class<?> t = f.getType();
                if (t == String.class || t.isPrimitive() && t != char.class || Number.class.isAssignableFrom(t) || t == Boolean.class) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }
}
