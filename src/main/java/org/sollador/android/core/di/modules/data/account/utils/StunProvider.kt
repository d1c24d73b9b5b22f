/*
 * Content provider that holds no data. query, getType and insert return null, and delete and
 * update report zero rows.
 */
package org.sollador.android.core.di.modules.data.account.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class StunProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Returning true tells the system the provider loaded, so it counts as started even though
        // it serves nothing.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?) =
        null


    /**
     * Zero means no rows were deleted; update below reports the same.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(
        uri: Uri, values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    )= 0

}
