/*
 * Implemented by the context to fill in a new AnalyticsSenderWorker's injected fields.
 */
package com.zendetra.analytics.sender

interface AnalyticsSenderInjectable {
    fun inject(analyticsSenderWorker: AnalyticsSenderWorker)
}
