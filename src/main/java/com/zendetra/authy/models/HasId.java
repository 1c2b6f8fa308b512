/*
 * Lets a model expose its identifier as a string.
 */
package com.zendetra.authy.models;

public interface HasId {
  String getId();
}
