/*
 * Formats a one-time token for display. It removes all whitespace, then regroups the characters by
 * length: six become 3+3 with a double space, or a single space when spacing is enabled; seven
 * become 2+3+2 with the middle group bold; eight become 3+2+3 with the middle group bold; any
 * other length comes back with no spaces. Callers set the original text and the flag, then read
 * the result, which is recomputed from the current state on every call.
 */
package com.zendetra.authy.ui.textviews;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

public class TokenTextTransformer {

  private static final int SIX_DIGITS_TOKEN = 6;
  private static final int SEVEN_DIGITS_TOKEN = 7;
  private static final int EIGHT_DIGITS_TOKEN = 8;

  private static final String SINGLE_SPACE = " ";

  private static final String DOUBLE_SPACE = "  ";

  private CharSequence originalTokenText;
  /**
   * When true, six-character tokens get the narrower single-space gap; the flag has no effect on
   * the other lengths.
   */
  private boolean spacingEnabled;

  public CharSequence getOriginalTokenText() {
    return originalTokenText;
  }

  public void setOriginalTokenText(CharSequence originalTokenText) {
    this.originalTokenText = originalTokenText;
  }

  public boolean isSpacingEnabled() {
    return spacingEnabled;
  }

  public void setSpacingEnabled(boolean spacingEnabled) {
    this.spacingEnabled = spacingEnabled;
  }

  public CharSequence getTransformedTokenCharSequence() {
    // Null or empty input is returned as the same reference, unchanged and without styling.
    if (!TextUtils.isEmpty(getOriginalTokenText())) {
      // Removing whitespace first means "123 456" and "123456" format the same way, and the length
      // check counts only the characters that remain.
      String tokenText = getOriginalTokenText().toString().replaceAll("\\s+","");
      int tokenSize = tokenText.length();
      return createTokenCharSequence(tokenText, tokenSize);
    } else {
      return originalTokenText;
    }
  }

  private CharSequence createTokenCharSequence(String tokenText, int tokenSize) {
    CharSequence tokenCharSequence;

    switch (tokenSize) {
      case SIX_DIGITS_TOKEN: {
        // Example: "123456" becomes "123  456", or "123 456" when spacing is enabled, with no
        // span.
        String partOne = tokenText.substring(0, 3);
        String partTwo = tokenText.substring(3, tokenSize);
        if (!isSpacingEnabled()) {
          tokenCharSequence = new SpannableString(partOne + DOUBLE_SPACE + partTwo);
        } else {
          tokenCharSequence = new SpannableString(partOne + SINGLE_SPACE + partTwo);
        }
        break;
      }
      case SEVEN_DIGITS_TOKEN: {
        String partOne = tokenText.substring(0, 2);
        String partTwo = tokenText.substring(2, 5);
        String partThree = tokenText.substring(5, tokenSize);
        // Example: "1234567" becomes "12 345 67"; the bold span from index 3 to 6 covers exactly
        // "345".
        SpannableString spannableString = new SpannableString(partOne + SINGLE_SPACE + partTwo + SINGLE_SPACE + partThree);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, 6, 0);
        tokenCharSequence = spannableString;
        break;
      }
      case EIGHT_DIGITS_TOKEN: {
        String partOne = tokenText.substring(0, 3);
        String partTwo = tokenText.substring(3, 5);
        String partThree = tokenText.substring(5, tokenSize);
        // Example: "12345678" becomes "123 45 678"; the bold span from index 4 to 6 covers exactly
        // "45".
        SpannableString spannableString = new SpannableString(partOne + SINGLE_SPACE + partTwo + SINGLE_SPACE + partThree);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 6, 0);
        tokenCharSequence = spannableString;
        break;
      }
      default: {
        // Other lengths, such as 5 or 9, come back as a plain String with the whitespace removed
        // and no spans.
        tokenCharSequence = tokenText;
        break;
      }
    }

    return tokenCharSequence;
  }
}
