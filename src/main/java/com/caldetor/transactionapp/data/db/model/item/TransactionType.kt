/*
 * Kinds of item entries, persisted by constant name, so renaming a constant breaks reading
 * existing rows.
 */
package com.caldetor.transactionapp.data.db.model.item

enum class TransactionType{
    DEBT,
    PAYMENT,
    DEBT_REVERT,
    PAYMENT_REVERT,
    DEBT_DELETE,
    PAYMENT_DELETE
}
