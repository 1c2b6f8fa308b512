/*
 * Error for a scanned format that is not supported; the scheme it carries may be null.
 */
package com.zendetra.authy.scan.errors

class FormatNotSupportedError(
  scheme: String?
) : ScanUriError("formatNotSupported", scheme)
