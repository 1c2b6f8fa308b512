package com.zendetra.hit.scanner;

enum IntentSource {

  /**
   * Normal application intents.
   */
  NATIVE_APP_INTENT,

  /**
   * The user clicked a Product Search link.
   */
  PRODUCT_SEARCH_LINK,

  /**
   * The user clicked a ZXing link on the web.
   */
  ZXING_LINK,

  /**
   * Default when no particular intent is being handled.
   */
  NONE

}
