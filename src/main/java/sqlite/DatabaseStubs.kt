package sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Implementações padrão para [SupportSQLiteDatabase]: a execução de SQL por
 * conexão não é suportada.
 */
abstract class SupportSQLiteDatabaseStub {
    companion object {
        @JvmStatic
        fun executeSql(database: SupportSQLiteDatabase, sql: String, bindArgs: Array<Any?>?) {
            // Every call throws, whatever the arguments; callers should check
            // isExecuteSqlSupported first.
            throw UnsupportedOperationException()
        }

        /**
         * Always false, which matches executeSql always throwing.
         */
        @JvmStatic
        fun isExecuteSqlSupported(database: SupportSQLiteDatabase): Boolean = false
    }
}
