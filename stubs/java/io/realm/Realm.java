// Stand-in for Realm Java (io.realm:realm-android-library, whose native library and bytecode
// transformer can't run here): a small object store with the calls db.DbHelper makes. Objects are
// kept per class, with an object of the same @PrimaryKey replaced, and are written (Java
// serialization, so a model must be Serializable) to a file in the app's files dir at the end of
// each transaction, so they outlive a restart.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class Realm {
    private static final String FILE_NAME = "realm-standin.ser";
    private static final Object LOCK = new Object();
    private static File file;
    /** Class name to its stored objects; null until read from the file. */
    private static LinkedHashMap<String, ArrayList<RealmObject>> tables;

    private boolean closed;
    private boolean inTransaction;

    /** The work done in one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            file = new File(context.getFilesDir(), FILE_NAME);
            tables = null;
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (file == null) {
                throw new IllegalStateException("Realm.init(Context) must be called first");
            }
            if (tables == null) {
                tables = load();
            }
        }
        // A new instance on each call, usable from any thread; Realm reuses one reference-counted
        // instance per thread and throws if it is used from another.
        return new Realm();
    }

    /** Runs the transaction; its writes are saved when it ends, or undone if it throws. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (LOCK) {
            inTransaction = true;
            try {
                transaction.execute(this);
                save();
            } catch (RuntimeException | Error e) {
                tables = load();
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    /** Stores a copy of the object, in place of a stored one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        E copy = copy(object);
        List<RealmObject> table = tables.computeIfAbsent(object.getClass().getName(), k -> new ArrayList<>());
        // A class without a @PrimaryKey field gets a new entry on each call; Realm throws
        // IllegalArgumentException for such a class.
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = read(key, object);
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(read(key, table.get(i)), value)) {
                    table.set(i, copy);
                    return copy;
                }
            }
        }
        table.add(copy);
        // The object returned is the stored copy, so later field changes reach the store outside a
        // transaction; Realm throws on such writes.
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Copies that stay usable after this Realm is closed. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** Removes every stored object of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        tables.remove(clazz.getName());
    }

    public void close() {
        closed = true;
    }

    <E extends RealmObject> List<E> findAll(Class<E> clazz) {
        checkOpen();
        synchronized (LOCK) {
            List<E> found = new ArrayList<>();
            List<RealmObject> table = tables.get(clazz.getName());
            if (table != null) {
                for (RealmObject object : table) {
                    found.add(clazz.cast(object));
                }
            }
            return found;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes must be made inside a transaction");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (!(object instanceof Serializable)) {
            throw new IllegalArgumentException(object.getClass().getName() + " must be Serializable to be stored");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new StoreInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (E) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not copy " + object.getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, ArrayList<RealmObject>> load() {
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        try (ObjectInputStream in = new StoreInputStream(new FileInputStream(file))) {
            return (LinkedHashMap<String, ArrayList<RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    private static void save() {
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + temp, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Could not replace " + file);
        }
    }

    /** Resolves the stored classes with the app's class loader. */
    private static final class StoreInputStream extends ObjectInputStream {
        StoreInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
