// Stand-in for DBFlow (not served): base of model views (the app defines none).
package com.raizlabs.android.dbflow.structure;

public abstract class BaseModelView {
}
