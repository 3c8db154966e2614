// Stands in for SQLCipher's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher), whose
// native library loads on phones only. It is Android's own cursor under SQLCipher's name.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
