// Stand-in for DBFlow (not served): adapter of a model view (the app defines none).
package com.raizlabs.android.dbflow.structure;

public abstract class ModelViewAdapter {
}
