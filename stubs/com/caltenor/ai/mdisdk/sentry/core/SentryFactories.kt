// Stand-in for the device-risk SDK's error reporter parts (not served): a throwable and its causes as Sentry exceptions.
package com.caltenor.ai.mdisdk.sentry.core

import com.caltenor.ai.mdisdk.sentry.core.protocol.SentryException

class SentryStackTraceFactory {
    fun getStackFrames(elements: Array<StackTraceElement>?): List<String> = elements?.map { it.toString() } ?: emptyList()
}

class SentryExceptionFactory(private val stackTraceFactory: SentryStackTraceFactory) {
    fun getSentryExceptions(throwable: Throwable?): List<SentryException> {
        val seen = HashSet<Throwable>()
        return generateSequence(throwable) { it.cause }.takeWhile { seen.add(it) }.map { t ->
            SentryException().apply {
                setType(t.javaClass.simpleName)
                setValue(t.message)
                setStacktrace(stackTraceFactory.getStackFrames(t.stackTrace))
            }
        }.toList()
    }
}
