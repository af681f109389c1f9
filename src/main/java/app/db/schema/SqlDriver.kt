/*
 * Runs the app database's SQL for SQLDelight on a SupportSQLiteDatabase. Writes go through
 * PreparedStatement, which binds straight onto a compiled statement. Reads go through
 * QueryStatement, which records each bind and replays it when the database runs it as a
 * SupportSQLiteQuery; the caller's mapper then reads the rows through a RowCursor. Nested
 * transactions form a per-thread chain of Scope objects held in a ThreadLocal, and only the first
 * scope on a thread begins the database transaction. Listener sets are keyed by query key and
 * guarded by the map's own lock.
 */
package app.db.schema

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult

/**
 * The app database's SQLDelight driver over an open SupportSQLiteDatabase: statements are compiled and bound for
 * each call, queries map their cursor with the caller's mapper, transactions nest on the calling thread (the
 * outermost one owns the database transaction, see Transaction), and queries listening to a table hear of its
 * changes through notifyListeners.
 */
class SqlDriver(val database: SupportSQLiteDatabase) : k_2 {
    /** The innermost open transaction of the calling thread. */
    @JvmField
    val currentTransaction = ThreadLocal<Transaction?>()

    /**
     * Top of this thread's chain of open scopes. Each Scope links to the scope it was opened
     * inside, so ending it restores its parent; null means no transaction is open on this thread.
     */
    private val scopes = ThreadLocal<Scope?>()
    /**
     * Maps each query key to its listeners, and every access locks the map. The linked collections
     * keep notification in registration order, and a listener registered under two keys sits in
     * both sets.
     */
    private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()

    /**
     * Compiles the SQL anew on every call; identifier and parameters are not used. It applies the
     * binders and returns the changed row count, and the finally block closes the statement even
     * when binding or execution throws.
     */
    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        val statement = PreparedStatement(database.compileStatement(sql))
        try {
            binders?.invoke(statement)
            return QueryResult.Value(statement.execute())
        } finally {
            statement.close()
        }
    }

    /**
     * The query statement only holds binds. The cursor is opened and closed inside query, so the
     * mapper must read every row it needs before it returns; closing the statement afterwards does
     * nothing.
     */
    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val statement = QueryStatement(sql, database, parameters)
        try {
            binders?.invoke(statement)
            @Suppress("UNCHECKED_CAST")
            return statement.query(mapper) as QueryResult<R>
        } finally {
            statement.close()
        }
    }

    /**
     * Pushes a new Scope for this thread. The first call on a thread finds no enclosing scope, so
     * it begins a non-exclusive database transaction. A call nested inside it gets a Transaction
     * whose parent is the outer one, and it begins nothing.
     */
    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = scopes.get()
        val transaction = Transaction(this, enclosing?.transaction)
        val scope = Scope(transaction, enclosing)
        scopes.set(scope)
        currentTransaction.set(transaction)
        if (enclosing == null) database.beginTransactionNonExclusive()
        return QueryResult.Value(scope)
    }

    /**
     * Returns the Scope, because SQLDelight's transacter works with its own Transaction type; null
     * when nothing is open on this thread.
     */
    override fun currentTransaction(): Transacter.Transaction? = scopes.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
        }
    }

    /**
     * Removing a listener leaves its key in the map, even when that key's set becomes empty.
     */
    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    /**
     * Gathers the listeners under the lock but calls them only after releasing it, so a listener
     * that registers again can't deadlock on the map. A listener found under several of the given
     * keys is called once, since they are collected in a set.
     */
    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = linkedSetOf<Query.Listener>()
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.let(toNotify::addAll) }
        }
        toNotify.forEach(Query.Listener::queryResultsChanged)
    }

    override fun close() = database.close()

    /** A transaction as SQLDelight's transacter runs it; Transaction commits or rolls back the database's. */
    private inner class Scope(val transaction: Transaction, override val enclosingTransaction: Scope?) :
        Transacter.Transaction() {
        // Records the outcome and ends the Transaction before popping this scope, so the enclosing
        // scope becomes the thread's current one again. What ending does to the database is
        // decided by Transaction.end.
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            transaction.successful = successful
            transaction.end()
            scopes.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    /** An INSERT, UPDATE, DELETE or schema statement: execute returns the number of rows changed. */
    private class PreparedStatement(private val statement: SupportSQLiteStatement) : Statement {
        /**
         * SQLDelight's binder indexes count from 0 while SQLite's count from 1, hence index + 1:
         * bindBytes(0, ...) sets the first placeholder. A null value becomes SQL NULL in each bind
         * method.
         */
        override fun bindBytes(index: Int, bytes: ByteArray?) {
            if (bytes == null) statement.bindNull(index + 1) else statement.bindBlob(index + 1, bytes)
        }

        override fun bindLong(index: Int, value: Long?) {
            if (value == null) statement.bindNull(index + 1) else statement.bindLong(index + 1, value)
        }

        override fun bindDouble(index: Int, double: Double?) {
            if (double == null) statement.bindNull(index + 1) else statement.bindDouble(index + 1, double)
        }

        override fun bindString(index: Int, value: String?) {
            if (value == null) statement.bindNull(index + 1) else statement.bindString(index + 1, value)
        }

        /**
         * Booleans are stored as 1 or 0, and null stays null.
         */
        override fun bindBoolean(index: Int, boolean: Boolean?) = bindLong(index, boolean?.let { if (it) 1L else 0L })

        override fun execute(): Long = statement.executeUpdateDelete().toLong()

        /**
         * This class only executes writes, which yield no rows, so query always throws.
         */
        override fun query(mapper: Function1<*, *>): Any = throw UnsupportedOperationException()

        override fun close() = statement.close()
    }

    /** A SELECT: its values are kept until the query runs, then bound to the program that reads the rows. */
    private class QueryStatement(
        override val sql: String,
        private val database: SupportSQLiteDatabase,
        override val argCount: Int,
    ) : Statement, SupportSQLiteQuery {
        /**
         * Keyed by parameter index, so binding the same index twice keeps only the later value.
         * bindTo replays them in map order, which is harmless because each one targets its own
         * placeholder.
         */
        private val binds = HashMap<Int, (SupportSQLiteProgram) -> Unit>()

        override fun bindTo(statement: SupportSQLiteProgram) {
            for (action in binds.values) action(statement)
        }

        override fun bindBytes(index: Int, bytes: ByteArray?) {
            binds[index] = { if (bytes == null) it.bindNull(index + 1) else it.bindBlob(index + 1, bytes) }
        }

        override fun bindLong(index: Int, value: Long?) {
            binds[index] = { if (value == null) it.bindNull(index + 1) else it.bindLong(index + 1, value) }
        }

        override fun bindDouble(index: Int, double: Double?) {
            binds[index] = { if (double == null) it.bindNull(index + 1) else it.bindDouble(index + 1, double) }
        }

        override fun bindString(index: Int, value: String?) {
            binds[index] = { if (value == null) it.bindNull(index + 1) else it.bindString(index + 1, value) }
        }

        override fun bindBoolean(index: Int, boolean: Boolean?) = bindLong(index, boolean?.let { if (it) 1L else 0L })

        override fun execute(): Long = throw UnsupportedOperationException()

        /**
         * database.query binds this object through bindTo, and use closes the cursor once the
         * mapper returns or throws.
         */
        @Suppress("UNCHECKED_CAST")
        override fun query(mapper: Function1<*, *>): Any? =
            database.query(this).use { (mapper as (app.cash.sqldelight.db.SqlCursor) -> Any?)(RowCursor(it)) }

        /**
         * Nothing to release: no compiled statement is held here, and the cursor is closed in
         * query.
         */
        override fun close() {}
    }

    /** The rows of a query, read by column index. */
    private class RowCursor(private val cursor: Cursor) : app.cash.sqldelight.db.SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())
        /**
         * Each getter checks for NULL first, so a NULL column comes back as null rather than as
         * whatever the Cursor getter would give.
         */
        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
        /**
         * Only exactly 1 reads as true: 0, 2 or -1 all read as false.
         */
        override fun getBoolean(index: Int): Boolean? = getLong(index)?.let { it == 1L }
    }
}
