/*
 * Dagger module through which every injection of SessionRepository receives a
 * SessionRepositoryImpl.
 */
package com.zendetra.data.session.di

import com.zendetra.data.session.SessionRepository
import com.zendetra.data.session.SessionRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class SessionDataModule {

    @Binds
    abstract fun bindSessionRepository(sessionRepositoryImpl: SessionRepositoryImpl): SessionRepository
}
