/*
 * Adapts a callback whose result carries no value, so that a subclass's success handler receives
 * the account name and asset item given at construction.
 */
package com.zendetra.authy.api.callbacks;

import com.zendetra.authy.util.AuthyAssetsManager;

public abstract class FileDownloadCallback extends DefaultCallback<Void> {

  private String accountName;
  private AuthyAssetsManager.Item assetItem;

  public FileDownloadCallback(String accountName, AuthyAssetsManager.Item assetItem) {
    this.accountName = accountName;
    this.assetItem = assetItem;
  }

  @Override
  public void onSuccess(Void aVoid) {
    // The Void result carries nothing, so the stored account name and asset item are forwarded in
    // its place.
    onSuccess(accountName, assetItem);
  }

  public abstract void onSuccess(String accountName, AuthyAssetsManager.Item assetItem);
}
