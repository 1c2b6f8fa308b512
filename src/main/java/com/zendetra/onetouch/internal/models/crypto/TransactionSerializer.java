/*
 * Turns an approval request and its chosen status into the text that gets signed. The request's
 * TransactionData is written as JSON, with null fields kept as explicit nulls, and is then encoded
 * by CryptoUtils.toBase64.
 */
package com.zendetra.onetouch.internal.models.crypto;

import com.zendetra.onetouch.internal.util.CryptoUtils;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TransactionSerializer {

  private static Gson gson = new GsonBuilder().serializeNulls().create();

  public static String serialize(ApprovalRequest approvalRequest, ApprovalRequest.Status status) {
    DefaultApprovalRequest.TransactionData transactionData = DefaultApprovalRequest.TransactionData.from(approvalRequest, status);
    String json = getGson().toJson(transactionData);
    return CryptoUtils.toBase64(json);
  }

  private static Gson getGson() {
    if (gson == null) {
      gson = new Gson();
    }
    return gson;
  }

}
