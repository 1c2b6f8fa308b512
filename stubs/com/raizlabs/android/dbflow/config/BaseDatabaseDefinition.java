// Stand-in for DBFlow (not served): the definition that generated database classes extend.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.BaseModelView;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelViewAdapter;
import com.raizlabs.android.dbflow.structure.container.ContainerAdapter;

import java.util.List;

public abstract class BaseDatabaseDefinition extends DatabaseDefinition {
    public abstract List<Class<? extends Model>> getModelClasses();

    public abstract List<Class<? extends BaseModelView>> getModelViews();

    public abstract ContainerAdapter getModelContainerAdapterForTable(Class<? extends Model> table);

    public abstract ModelViewAdapter getModelViewAdapterForTable(Class<? extends BaseModelView> table);

    public abstract List<ModelViewAdapter> getModelViewAdapters();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();
}
