// Stand-in for the Security SDK (not served): which key KeyManager makes or loads (alias; shouldExist = load only).
package com.twilio.security.crypto.key.template

class ECP256SignerTemplate(val alias: String, val shouldExist: Boolean)

class AESGCMNoPaddingCipherTemplate(val alias: String, val shouldExist: Boolean)
