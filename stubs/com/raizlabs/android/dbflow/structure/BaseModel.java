// Stand-in for DBFlow (not served): base of the app's table models; saving goes through the table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {
    @SuppressWarnings("unchecked")
    @Override
    public boolean save() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }
}
