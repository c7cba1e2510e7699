// Stand-in for the afinal library's FinalDb: keeps objects as rows of the device's SQLite database,
// one table per class, its columns from the class's fields and an int "id" primary key.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.ManyToOne;

public class FinalDb {
	private static final String DB_NAME = "afinal.db";
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	/** One FinalDb per database file, opened on first use. */
	public static synchronized FinalDb create(Context context) {
		String path = context.getDatabasePath(DB_NAME).getPath();
		FinalDb finalDb = instances.get(path);
		if (finalDb == null || !finalDb.db.isOpen()) {
			finalDb = new FinalDb(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
			instances.put(path, finalDb);
		}
		return finalDb;
	}

	/** Inserts the object as a new row and sets the row's id back into its id field. */
	public void save(Object entity) {
		// Writing the row id back is what afinal's saveBindId does; afinal's save leaves the id
		// field unset.
		Class<?> clazz = entity.getClass();
		checkTable(clazz);
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		try {
			for (Field f : columns(clazz)) {
				if (isId(f))
					continue;
				Object value = f.get(entity);
				if (f.isAnnotationPresent(ManyToOne.class))
					value = value == null ? null : idField(value.getClass()).get(value);
				names.append(names.length() == 0 ? "\"" : ", \"").append(columnName(f)).append('"');
				marks.append(marks.length() == 0 ? "?" : ", ?");
				values.add(value);
			}
			String sql = "INSERT INTO " + tableName(clazz)
					+ (values.isEmpty() ? " DEFAULT VALUES" : " (" + names + ") VALUES (" + marks + ")");
			SQLiteStatement insert = db.compileStatement(sql);
			long rowId;
			try {
				for (int i = 0; i < values.size(); i++)
					bind(insert, i + 1, values.get(i));
				rowId = insert.executeInsert();
			} finally {
				insert.close();
			}
			if (rowId == -1)
				throw new RuntimeException("cannot save " + clazz.getName());
			Field id = idField(clazz);
			if (id.getType() == long.class || id.getType() == Long.class)
				id.set(entity, rowId);
			else
				id.set(entity, (int) rowId);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		checkTable(clazz);
		return query(clazz, null, orderBy);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		checkTable(clazz);
		return query(clazz, strWhere, null);
	}

	/** Deletes all rows of the class's table. */
	public void deleteAll(Class<?> clazz) {
		checkTable(clazz);
		db.delete(tableName(clazz), null, null);
	}

	private <T> T findById(Object id, Class<T> clazz) {
		checkTable(clazz);
		Cursor c = db.query(tableName(clazz), null, "id=?", new String[] { String.valueOf(id) }, null, null, null);
		try {
			return c.moveToFirst() ? read(c, clazz) : null;
		} finally {
			c.close();
		}
	}

	private <T> List<T> query(Class<T> clazz, String where, String orderBy) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(tableName(clazz), null, where, null, null, null, orderBy);
		try {
			while (c.moveToNext())
				list.add(read(c, clazz));
		} finally {
			c.close();
		}
		return list;
	}

	private <T> T read(Cursor c, Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			T entity = ctor.newInstance();
			for (Field f : columns(clazz)) {
				int index = c.getColumnIndex(columnName(f));
				if (index < 0 || c.isNull(index))
					continue;
				if (f.isAnnotationPresent(ManyToOne.class))
					f.set(entity, findById(c.getLong(index), f.getType()));
				else
					f.set(entity, value(c, index, f.getType()));
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException("cannot read " + clazz.getName(), e);
		}
	}

	private static Object value(Cursor c, int i, Class<?> t) {
		if (t == String.class)
			return c.getString(i);
		if (t == int.class || t == Integer.class)
			return c.getInt(i);
		if (t == long.class || t == Long.class)
			return c.getLong(i);
		if (t == short.class || t == Short.class)
			return c.getShort(i);
		if (t == float.class || t == Float.class)
			return c.getFloat(i);
		if (t == double.class || t == Double.class)
			return c.getDouble(i);
		if (t == boolean.class || t == Boolean.class)
			return c.getInt(i) != 0;
		if (t == char.class || t == Character.class)
			return c.getString(i).charAt(0);
		return new Date(c.getLong(i));
	}

	private static void bind(SQLiteStatement st, int index, Object v) {
		if (v == null)
			st.bindNull(index);
		else if (v instanceof Boolean)
			st.bindLong(index, (Boolean) v ? 1 : 0);
		else if (v instanceof Date)
			st.bindLong(index, ((Date) v).getTime());
		else if (v instanceof Integer || v instanceof Long || v instanceof Short)
			st.bindLong(index, ((Number) v).longValue());
		else if (v instanceof Float || v instanceof Double)
			st.bindDouble(index, ((Number) v).doubleValue());
		else
			st.bindString(index, v.toString());
	}

	private void checkTable(Class<?> clazz) {
		synchronized (checkedTables) {
			if (checkedTables.contains(clazz))
				return;
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(tableName(clazz)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : columns(clazz)) {
				if (!isId(f))
					sql.append(", \"").append(columnName(f)).append("\" ").append(sqlType(f));
			}
			db.execSQL(sql.append(")").toString());
			checkedTables.add(clazz);
		}
	}

	private static String tableName(Class<?> clazz) {
		return clazz.getName().replace('.', '_').replace('$', '_');
	}

	private static String columnName(Field f) {
		ManyToOne m = f.getAnnotation(ManyToOne.class);
		return m != null && m.column().length() > 0 ? m.column() : f.getName();
	}

	private static String sqlType(Field f) {
		Class<?> t = f.getType();
		if (t == String.class || t == char.class || t == Character.class)
			return "TEXT";
		if (t == float.class || t == Float.class || t == double.class || t == Double.class)
			return "REAL";
		return "INTEGER";
	}

	private static boolean isId(Field f) {
		return f.getName().equals("id");
	}

	private static Field idField(Class<?> clazz) {
		for (Field f : columns(clazz))
			if (isId(f))
				return f;
		throw new IllegalArgumentException(clazz.getName() + " has no id field");
	}

	/** The stored fields: instance fields of simple types, and @ManyToOne references. */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic())
					continue;
				if (f.isAnnotationPresent(ManyToOne.class) || isSimple(f.getType())) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	private static boolean isSimple(Class<?> t) {
		return (t.isPrimitive() && t != byte.class) || t == String.class || t == Integer.class || t == Long.class || t == Short.class
				|| t == Float.class || t == Double.class || t == Boolean.class || t == Character.class
				|| t == Date.class;
	}
}
