// Stand-in for DBFlow (not served): adapter of a model container (the app defines none).
package com.raizlabs.android.dbflow.structure.container;

public abstract class ContainerAdapter {
}
