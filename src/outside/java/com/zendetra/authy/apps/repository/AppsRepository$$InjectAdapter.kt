/*
 * Builds AppsRepository instances for Dagger's runtime linker and supplies its four constructor
 * dependencies by key. attach must run first. It asks the Linker for one binding per dependency
 * and stores each in a lateinit field, which getDependencies then reports and get reads. Each get
 * call constructs a new AppsRepository from the current values of those bindings.
 */
package com.zendetra.authy.apps.repository

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `AppsRepository$$InjectAdapter` : Binding<AppsRepository>("com.zendetra.authy.apps.repository.AppsRepository", "members/com.zendetra.authy.apps.repository.AppsRepository", false, AppsRepository::class.java), Provider<AppsRepository> {
	private lateinit var appsNetworkDataSource: Binding<com.zendetra.authy.apps.datasource.AppsNetworkDataSource>
	private lateinit var appsLocalDataSource: Binding<com.zendetra.authy.apps.datasource.AppsLocalDataSource>
	private lateinit var context: Binding<android.content.Context>
	private lateinit var backgroundDispatcher: Binding<kotlinx.coroutines.CoroutineDispatcher>
	override fun attach(linker: Linker) {
		this.appsNetworkDataSource = linker.requestBinding("com.zendetra.authy.apps.datasource.AppsNetworkDataSource", AppsRepository::class.java, javaClass.classLoader) as Binding<com.zendetra.authy.apps.datasource.AppsNetworkDataSource>
		this.appsLocalDataSource = linker.requestBinding("com.zendetra.authy.apps.datasource.AppsLocalDataSource", AppsRepository::class.java, javaClass.classLoader) as Binding<com.zendetra.authy.apps.datasource.AppsLocalDataSource>
		this.context = linker.requestBinding("android.content.Context", AppsRepository::class.java, javaClass.classLoader) as Binding<android.content.Context>
		// The key carries the Named qualifier, so only a dispatcher bound under the name
		// background matches.
		this.backgroundDispatcher = linker.requestBinding("@javax.inject.Named(value=background)/kotlinx.coroutines.CoroutineDispatcher", AppsRepository::class.java, javaClass.classLoader) as Binding<kotlinx.coroutines.CoroutineDispatcher>
	}

	/**
	 * All four bindings go into getBindings as constructor needs, and none go into
	 * injectMembersBindings because this adapter injects no members.
	 */
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(this.appsNetworkDataSource)
		getBindings.add(this.appsLocalDataSource)
		getBindings.add(this.context)
		getBindings.add(this.backgroundDispatcher)
	}

	/**
	 * The argument order must match the order of AppsRepository's constructor parameters.
	 */
	override fun get(): AppsRepository {
		return AppsRepository(this.appsNetworkDataSource.get(), this.appsLocalDataSource.get(), this.context.get(), this.backgroundDispatcher.get())
	}
}
