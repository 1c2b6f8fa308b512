/*
 * Funnels analytics events into one PublishSubject exposed by getObservable; add emits immediately
 * on the caller's thread or, when delayed, later from the main looper.
 */
package com.zendetra.authy.models.analytics.observables

import android.os.Handler
import android.os.Looper
import com.zendetra.analytics.events.AnalyticsEvent
import rx.Observable
import rx.subjects.PublishSubject

class AnalyticsEventsObservable {

    /**
     * A PublishSubject replays nothing, so only observers already subscribed receive an event.
     */
    private val eventsQueue: PublishSubject<AnalyticsEvent> = PublishSubject.create<AnalyticsEvent>()

    // Delayed events are posted to the main thread after 500 ms
    private val handler = Handler(Looper.getMainLooper())

    fun getObservable() : Observable<AnalyticsEvent> = this.eventsQueue

    @JvmOverloads
    fun add(event: AnalyticsEvent, delayed : Boolean = false) {
       if(delayed)
           handler.postDelayed({this.eventsQueue.onNext(event)}, 500)
       else
           this.eventsQueue.onNext(event)
    }

}
