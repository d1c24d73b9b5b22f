package app.account

/** The name AppComponent uses for the account of the signed-in user. */
typealias AccountManager = AccountManager2
