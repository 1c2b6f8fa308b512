/*
 * Turns Android broadcasts matching a filter into an RxJava Observable of Intents. Each
 * subscription creates its own receiver, registers it on the given Context, and emits every
 * received Intent. Unsubscribing runs the cancellation, which unregisters that receiver. The
 * stream never completes on its own, so the subscriber must unsubscribe to release the receiver.
 */
package com.zendetra.authy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;

public class RxUtil {

    public static Observable<Intent> fromBroadcast(Context context, IntentFilter filter) {
        return Observable.create(new Action1<Emitter<Intent>>() {
            @Override
            public void call(Emitter<Intent> intentEmitter) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        intentEmitter.onNext(intent);
                    }
                };

                // The cancellation is attached before registration, so unsubscribing always
                // unregisters the receiver that this subscription registered.
                intentEmitter.setCancellation(
                    new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            context.unregisterReceiver(receiver);
                        }
                    }
                );

                // RECEIVER_NOT_EXPORTED keeps the receiver from accepting broadcasts sent by other
                // apps.
                ContextCompat.registerReceiver(
                    context,
                    receiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                );
            }
        }, Emitter.BackpressureMode.LATEST);
    }
}
