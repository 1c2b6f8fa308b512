/*
 * Builds the app-wide database objects as Hilt singletons: the legacy Room database in the file
 * authy_database, the newer one in new_authy_database, and an AuthyEncryptedDatabaseProvider. That
 * provider takes the application context, a Cryptography instance and the SharedPreferences bound
 * at the end of this module. Because the three builders are singletons, every consumer shares one
 * instance of each database object for the life of the process.
 */
package com.zendetra.database.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.database.AuthyDatabase
import com.zendetra.database.AuthyEncryptedDatabaseProvider
import com.zendetra.database.LegacyAuthyDatabase
import com.zendetra.database.migration.DatabaseMigration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

private const val DATABASE_PASSWORD_STORAGE_LOCATION = "com.zendetra.storage.database_password"

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideLegacyAuthyDatabase(
        @ApplicationContext context: Context
    ): LegacyAuthyDatabase {
        return Room.databaseBuilder(
            context,
            LegacyAuthyDatabase::class.java,
            "authy_database"
        )
            .addMigrations(DatabaseMigration.MIGRATION_1_2)
            .build()
    }

    @Provides
    @Singleton
    fun provideAuthyDatabase(
        @ApplicationContext context: Context
    ): AuthyDatabase {
        // No migrations are registered for this file, so a schema version change here needs one
        // added before Room can open existing data.
        return Room.databaseBuilder(
            context,
            AuthyDatabase::class.java,
            "new_authy_database"
        ).build()
    }

    @Provides
    @Singleton
    fun provideAuthyEncryptedDatabaseProvider(
        @ApplicationContext context: Context,
        sharedPreferences: SharedPreferences,
        cryptography: Cryptography
    ): AuthyEncryptedDatabaseProvider {
        return AuthyEncryptedDatabaseProvider(
            context = context,
            sharedPreferences = sharedPreferences,
            cryptography = cryptography
        )
    }

    /**
     * As an unqualified binding, any SharedPreferences injected in the singleton graph resolves to
     * this private file. The binding is unscoped, but Android caches SharedPreferences by name, so
     * repeated calls return the same instance.
     */
    @Provides
    fun provideDataBasePasswordPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences =
        context.getSharedPreferences(DATABASE_PASSWORD_STORAGE_LOCATION, Context.MODE_PRIVATE)
}
