// Working replacement for xUtils' DbUtils: stores annotated entity objects in SQLite (one table per class, a column per field).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = new HashSet<>();
    private boolean allowTransaction = false;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens (once per name) the database: an absolute path is used as the file, a plain name goes to the app's databases. */
    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils utils = INSTANCES.get(dbName);
        if (utils == null) {
            SQLiteDatabase db;
            if (dbName.startsWith("/")) {
                File file = new File(dbName);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                db = SQLiteDatabase.openOrCreateDatabase(file, null);
            } else {
                db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            }
            utils = new DbUtils(db);
            INSTANCES.put(dbName, utils);
        }
        return utils;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /**
     * A table that does not exist yet is created and an empty list returned; xUtils returns null
     * in that case.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        EntityTable table = EntityTable.of(type);
        List<T> result = new ArrayList<>();
        try {
            createTableIfNotExist(table);
            WhereBuilder where = selector.getWhere();
            String clause = where == null || where.getClause().isEmpty() ? null : where.getClause();
            try (Cursor cursor = database.query('"' + table.name + '"', null, clause,
                    clause == null ? null : where.getArgs(), null, null, null)) {
                while (cursor.moveToNext()) {
                    result.add((T) table.read(cursor));
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    /** Inserts the entity (an unset counting id is filled in) or replaces the row with its id. */
    public void saveOrUpdate(Object entity) throws DbException {
        EntityTable table = EntityTable.of(entity.getClass());
        begin();
        try {
            createTableIfNotExist(table);
            ContentValues values = table.values(entity);
            if (table.autoIncrementIdUnset(entity)) {
                values.remove(table.idColumn);
                long rowId = database.insertOrThrow('"' + table.name + '"', null, values);
                table.setId(entity, rowId);
            } else {
                database.replaceOrThrow('"' + table.name + '"', null, values);
            }
            commit();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        EntityTable table = EntityTable.of(entityType);
        begin();
        try {
            createTableIfNotExist(table);
            String clause = whereBuilder == null || whereBuilder.getClause().isEmpty() ? null : whereBuilder.getClause();
            database.delete('"' + table.name + '"', clause, clause == null ? null : whereBuilder.getArgs());
            commit();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        EntityTable table = EntityTable.of(entityType);
        try {
            database.execSQL("DROP TABLE IF EXISTS \"" + table.name + '"');
            createdTables.remove(entityType);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(EntityTable table) {
        if (createdTables.contains(table.type)) {
            return;
        }
        database.execSQL(table.createSql());
        createdTables.add(table.type);
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void commit() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    /** How one entity class maps to its table. */
    private static final class EntityTable {
        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field idField;
        String idColumn;

        private EntityTable(Class<?> type) {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            this.name = t != null && !t.name().isEmpty() ? t.name() : type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    Id id = f.getAnnotation(Id.class);
                    String column = id != null && !id.column().isEmpty() ? id.column() : f.getName();
                    fields.add(f);
                    columns.add(column);
                    if (id != null) {
                        idField = f;
                        idColumn = column;
                    }
                }
            }
            if (idField == null) {
                for (int i = 0; i < fields.size(); i++) {
                    String n = fields.get(i).getName();
                    if (n.equals("id") || n.equals("_id")) {
                        idField = fields.get(i);
                        idColumn = columns.get(i);
                        break;
                    }
                }
            }
            if (idField == null) {
                throw new IllegalArgumentException(type + " has no id field");
            }
        }

        static EntityTable of(Class<?> type) {
            return new EntityTable(type);
        }

        boolean autoIncrement() {
            Class<?> t = idField.getType();
            return t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        boolean autoIncrementIdUnset(Object entity) throws IllegalAccessException {
            if (!autoIncrement()) {
                return false;
            }
            Object v = idField.get(entity);
            return v == null || ((Number) v).longValue() == 0;
        }

        void setId(Object entity, long rowId) throws IllegalAccessException {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(entity, (int) rowId);
            } else {
                idField.set(entity, rowId);
            }
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (int i = 0; i < fields.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                Field f = fields.get(i);
                sb.append('"').append(columns.get(i)).append("\" ").append(sqlType(f.getType()));
                if (f == idField) {
                    sb.append(autoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sb.append(')').toString();
        }

        ContentValues values(Object entity) throws IllegalAccessException {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < fields.size(); i++) {
                Object v = fields.get(i).get(entity);
                String c = columns.get(i);
                if (v == null) {
                    cv.putNull(c);
                } else if (v instanceof Boolean) {
                    cv.put(c, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Character) {
                    cv.put(c, v.toString());
                } else if (v instanceof java.util.Date) {
                    cv.put(c, ((java.util.Date) v).getTime());
                } else if (v instanceof byte[]) {
                    cv.put(c, (byte[]) v);
                } else if (v instanceof Number) {
                    if (v instanceof Double || v instanceof Float) {
                        cv.put(c, ((Number) v).doubleValue());
                    } else {
                        cv.put(c, ((Number) v).longValue());
                    }
                } else {
                    cv.put(c, v.toString());
                }
            }
            return cv;
        }

        Object read(Cursor cursor) throws ReflectiveOperationException {
            java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object entity = ctor.newInstance();
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field f = fields.get(i);
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(entity, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(entity, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(index) != 0);
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(index));
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) {
                        f.set(entity, s.charAt(0));
                    }
                } else if (t == java.util.Date.class) {
                    f.set(entity, new java.util.Date(cursor.getLong(index)));
                } else if (t == byte[].class) {
                    f.set(entity, cursor.getBlob(index));
                }
            }
            return entity;
        }

        static String sqlType(Class<?> t) {
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                    || t == Boolean.class || t == java.util.Date.class) {
                return "INTEGER";
            }
            if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
                return "REAL";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
