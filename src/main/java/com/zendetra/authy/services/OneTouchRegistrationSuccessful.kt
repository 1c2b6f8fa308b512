/*
 * Data event carrying the possibly null list of newly enabled OneTouch accounts.
 */
package com.zendetra.authy.services

import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.events.DataEvent

class OneTouchRegistrationSuccessful(data: List<OneTouchAccountModel>?) : DataEvent<List<OneTouchAccountModel>?>(data)
