/*
 * Looks up a customer account from its id string.
 */
package com.zendetra.onetouch.models;

public interface CustomerAccountProvider {

    CustomerAccount getCustomer(String id);
}
