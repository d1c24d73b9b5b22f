package storage

import android.content.Context
import androidx.room.Room
import org.sollador.android.di.data.database.DatabaseManager

class StorageModule {
    // The player and RollManager call the DAOs synchronously from the main thread.
    fun provideDatabaseManager(context: Context) =
        Room.databaseBuilder(context, DatabaseManager::class.java, "quaretia.db").allowMainThreadQueries().build()
}
