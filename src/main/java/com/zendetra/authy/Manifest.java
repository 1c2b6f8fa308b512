/*
 * Holds a single permission name as a string constant, nested under a permission class.
 */
package com.zendetra.authy;

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "com.zendetra.authy.permission.C2D_MESSAGE";
   }
}
