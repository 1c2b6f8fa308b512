/*
 * Contract that supplies, for an ApprovalRequest, a large logo Drawable, a small logo Drawable and
 * an account name.
 */
package com.zendetra.authy.models.hit;

import android.graphics.drawable.Drawable;

import com.zendetra.onetouch.models.ApprovalRequest;

public interface TransactionAssetsProvider {
    Drawable getLogo(ApprovalRequest transaction);

    Drawable getSmallLogo(ApprovalRequest approvalRequest);

    String getAccountName(ApprovalRequest transaction);

}
