/*
 * Declares an empty model class with no fields or methods.
 */
package com.zendetra.authy.models;

public class AssetManifest {
}
