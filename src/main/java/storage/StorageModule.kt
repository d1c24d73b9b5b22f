package storage

import android.content.Context
import androidx.room.Room
import org.sollador.android.di.data.database.DatabaseManager

class StorageModule {
    fun provideDatabaseManager(context: Context) =
        Room.databaseBuilder(context, DatabaseManager::class.java, "quaretia.db").build()
}
