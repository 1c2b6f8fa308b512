/*
 * Assembles a DiComponent from a set of modules through the nested Builder. Callers pass modules
 * to its setters, then call build, which requires an Android module, fills every other missing
 * module with a new default instance and hands all of them to the component's constructor. The
 * component keeps eight of these modules in final fields. The setters reject null at once, so each
 * module reaching the constructor is either supplied or defaulted.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.FeatureFlagModule;
import com.zendetra.authy.api.NetworkModule;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule;
import com.zendetra.authy.user.di.UserModule;
import dagger.internal.Preconditions;

public final class DaggerDiComponent implements DiComponent {
    /**
     * Being final, these modules are fixed for the life of the component.
     */
    private final UserModule userModule;
    private final AndroidModule androidModule;
    private final ModelsModule modelsModule;
    private final DispatcherModule dispatcherModule;
    private final FeatureFlagModule featureFlagModule;
    private final ConfigModule configModule;
    private final AnalyticsModule analyticsModule;
    private final SecurityModule securityModule;

    /**
     * Each field stays null until a setter or build fills it, and build treats null as not
     * supplied.
     */
    public static final class Builder {
        private AndroidModule androidModule;
        private BusModule busModule;
        private ModelsModule modelsModule;
        private ApiModule apiModule;
        private TokensModule tokensModule;
        private GsonModule gsonModule;
        private PushAuthenticationModule pushAuthenticationModule;
        private ConfigModule configModule;
        private DispatcherModule dispatcherModule;
        private AnalyticsModule analyticsModule;
        private SecurityModule securityModule;
        private UserModule userModule;
        private FeatureFlagModule featureFlagModule;

        // Accepted for compatibility; the module is checked but not kept.
        @Deprecated
        public Builder networkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        // Accepted for compatibility; the module is checked but not kept.
        @Deprecated
        public Builder registrationAuthenticationModule(RegistrationAuthenticationModule registrationAuthenticationModule) {
            Preconditions.checkNotNull(registrationAuthenticationModule);
            return this;
        }

        /**
         * Only this module has no default in build, so it must be set before build is called; a
         * null argument fails here with a NullPointerException.
         */
        public Builder androidModule(AndroidModule androidModule) {
            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }

        /**
         * Optional: if it is never called, build creates a new FeatureFlagModule, so this only
         * matters for supplying a custom instance.
         */
        public Builder featureFlagModule(FeatureFlagModule featureFlagModule) {
            this.featureFlagModule = Preconditions.checkNotNull(featureFlagModule);
            return this;
        }

        public DiComponent build() {
            // Checked first, so a builder without an Android module throws IllegalStateException
            // before any default module is created.
            Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
            // A default is created only while the field is still null, so supplied modules are
            // kept. Defaults are written back to the builder, so a second build call reuses them.
            if (busModule == null) {
                this.busModule = new BusModule();
            }
            if (modelsModule == null) {
                this.modelsModule = new ModelsModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (tokensModule == null) {
                this.tokensModule = new TokensModule();
            }
            if (gsonModule == null) {
                this.gsonModule = new GsonModule();
            }
            if (pushAuthenticationModule == null) {
                this.pushAuthenticationModule = new PushAuthenticationModule();
            }
            if (configModule == null) {
                this.configModule = new ConfigModule();
            }
            if (dispatcherModule == null) {
                this.dispatcherModule = new DispatcherModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (securityModule == null) {
                this.securityModule = new SecurityModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (featureFlagModule == null) {
                this.featureFlagModule = new FeatureFlagModule();
            }
            // Each call returns a new component, but components built from the same builder share
            // the same module instances.
            return new DaggerDiComponent(androidModule, busModule, modelsModule, apiModule, tokensModule,
                    gsonModule, pushAuthenticationModule, configModule, dispatcherModule,
                    analyticsModule, securityModule, userModule, featureFlagModule);
        }
    }
}
