package com.zendetra.onetouch.models;

import com.zendetra.onetouch.models.api.OneTouchApi;

import java.util.ArrayList;

/**
 * Implementations may return null; DefaultApiProvider does so when the account URL is empty.
 */
public interface ApiProvider {
    /**
     * Creates or returns a {@link OneTouchApi} implementation
     * @param account account used to create the {@link OneTouchApi}
     */
    OneTouchApi getApi(CustomerAccount account);

    /**
     * Creates or returns all {@link OneTouchApi} implementations
     * @param accounts account array used to create the {@link OneTouchApi}
     */
    OneTouchApi getApi(ArrayList<CustomerAccount> accounts, String url);


}
