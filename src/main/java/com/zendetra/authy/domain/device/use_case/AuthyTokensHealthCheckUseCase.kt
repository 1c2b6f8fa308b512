/*
 * Declares a suspending health check over stored tokens, with a flag to force it.
 */
package com.zendetra.authy.domain.device.use_case

interface AuthyTokensHealthCheckUseCase {

    suspend fun performHealthCheck(force: Boolean)

}
