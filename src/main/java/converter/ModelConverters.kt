package converter

/**
 * DatabaseManager's type converters. Every column of its entities is a plain SQLite type, so none
 * is needed yet.
 */
object ModelConverters
