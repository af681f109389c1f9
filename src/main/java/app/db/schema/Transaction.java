package app.db.schema;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Transaction scope that is bound to the creating thread. A parent link makes it nested, and a
 * null parent makes it the outermost scope that owns the database transaction.
 */
public final class Transaction {
    public final SqlDriver database;
    public final Transaction parent;
    public boolean active;
    public boolean successful;

    /**
     * This is the id of the creating thread.
     *
     * It is used to make sure that the transaction is not used outside the enclosing
     * transaction lambda scope.
     */
    public final long threadId;

    public final ArrayList queuedTasks;
    public final ArrayList queuedCallbacks;

    public final LinkedHashSet readTables;
    public final LinkedHashSet writeTables;

    public Transaction(SqlDriver database, Transaction parent) {
        this.database = database;
        this.threadId = Thread.currentThread().getId();
        this.queuedTasks = new ArrayList<>();
        this.queuedCallbacks = new ArrayList<>();
        this.readTables = new LinkedHashSet<>();
        this.writeTables = new LinkedHashSet<>();
        this.active = true;
        this.parent = parent;
    }

    public final void end() {
        long currentThreadId = Thread.currentThread().getId();
        // Calling end from any thread other than the creator throws, so a transaction cannot
        // outlive its lambda scope or cross threads.
        if (this.threadId != currentThreadId) {
            throw new IllegalStateException("Transaction objects (`TransactionWithReturn` and `TransactionWithoutReturn`) must be used\n"
                    + "only within the transaction lambda scope.");
        }

        // A commit needs both flags. A scope marked successful but no longer active still rolls
        // back.
        boolean successful = this.successful && this.active;

        Transaction parent = this.parent;

        // Only the outermost transaction commits or rolls back the database transaction
        if (parent == null) {
            if (successful) {
                // The transaction is marked successful before it ends. Ending without that mark is
                // the rollback path below.
                database.getDatabase().setTransactionSuccessful();
                database.getDatabase().endTransaction();
            } else {
                database.getDatabase().endTransaction();
            }
        }

        // The parent becomes current again, or null for the outermost scope. Nested scopes only
        // unwind this pointer.
        database.currentTransaction.set(parent);
    }
}
