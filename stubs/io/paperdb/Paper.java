/*
 * Stand-in for the Paper key-value store (io.paperdb), which no registry serves: only the members
 * that this app calls. A book keeps each value as a serialized file under the app's files folder.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Paper {

    private static File folder;

    public static void init(Context context) {
        folder = new File(context.getFilesDir(), "io.paperdb");
        folder.mkdirs();
    }

    public static Book book() {
        return new Book();
    }

    public static class Book {

        @SuppressWarnings("unchecked")
        public <T> T read(String key) {
            File file = new File(folder, key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (T) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Paper: can't read " + key, e);
            }
        }

        /** The stored value, or defaultValue when the key was never written. */
        public <T> T read(String key, T defaultValue) {
            T value = read(key);
            return value == null ? defaultValue : value;
        }

        public <T> Book write(String key, T value) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key)))) {
                out.writeObject((Serializable) value);
            } catch (IOException e) {
                throw new IllegalStateException("Paper: can't write " + key, e);
            }
            return this;
        }
    }
}
