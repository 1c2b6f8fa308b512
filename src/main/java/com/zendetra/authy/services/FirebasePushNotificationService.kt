/*
 * Receives Firebase Cloud Messaging pushes and hands each message to the injected FirebaseManager.
 */
package com.zendetra.authy.services

import com.zendetra.authy.Authy
import com.zendetra.authy.util.FirebaseManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class FirebasePushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var firebaseManager: FirebaseManager

    override fun onCreate() {
        super.onCreate()
        // Injection happens in onCreate, before any message arrives, so firebaseManager is set
        // when onMessageReceived runs.
        Authy.getDiComponent(this).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        firebaseManager.handlePush(remoteMessage)
    }

}
