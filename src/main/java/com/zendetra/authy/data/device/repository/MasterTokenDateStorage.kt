/*
 * A SimpleDateStorage built from a Context and the fixed master token date preferences name.
 */
package com.zendetra.authy.data.device.repository

import android.content.Context
import com.zendetra.authy.storage.SimpleDateStorage

class MasterTokenDateStorage(context: Context) : SimpleDateStorage(
  context,
  MASTER_TOKEN_DATE_PREFERENCES_NAME
)
