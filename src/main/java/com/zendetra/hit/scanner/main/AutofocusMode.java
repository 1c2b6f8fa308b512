package com.zendetra.hit.scanner.main;

/**
 * Enumerates settings of the preference controlling autofocus.
 */
public enum AutofocusMode {
  Auto, Off, On;

}
