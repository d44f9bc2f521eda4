/*
 * Stand-in for SQLCipher's native library (libsqlcipher.so), not the real library. It holds no
 * code: it only exists so that System.loadLibrary("sqlcipher"), which QuizDatabase calls first,
 * finds a library on this JVM. Every database call goes through the Java stand-ins in
 * stubs/net/sqlcipher/database, which hand on to android.database.sqlite.
 */
