/*
 * Persists a widget's width and height as one JSON-serialized object through JsonSerializerStorage
 * under a fixed key. load never returns null: when nothing is stored it creates a default with
 * both dimensions at -1 and saves it, so getWidth returns -1 until setWidth runs. setWidth loads
 * the stored object, changes only width and saves it back, keeping height.
 */
package com.zendetra.authy.widget;

import android.content.Context;

import com.zendetra.authy.storage.JsonSerializerStorage;
import com.google.gson.reflect.TypeToken;

public class WidgetDimensionsStorage extends JsonSerializerStorage<WidgetDimensionsStorage.WidgetDimensions> {

    class WidgetDimensions {
        /**
         * -1 marks a dimension that has not been set yet.
         */
        private int width = -1;
        private int height = -1;

        public WidgetDimensions() {

        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }

    public WidgetDimensionsStorage(Context context) {
        super(context, WidgetDimensionsStorage.getTypeToken(), "WidgetDimensions.class.getName()");
    }

    public static TypeToken<WidgetDimensions> getTypeToken() {
        // The anonymous subclass keeps the generic type at runtime so Gson can deserialize
        // WidgetDimensions.
        return new TypeToken<WidgetDimensions>() {
        };
    }

    public void setWidth(int width) {
        WidgetDimensions widgetDimensions = load();
        if (widgetDimensions == null) {
            widgetDimensions = new WidgetDimensions();
        }
        widgetDimensions.setWidth(width);

        save(widgetDimensions);
    }

    public int getWidth() {
        return load().getWidth();
    }

    @Override
    public WidgetDimensions load() {
        WidgetDimensions widgetDimensions = super.load();
        if (widgetDimensions == null) {
            widgetDimensions = new WidgetDimensions();
            // Saving the default at once means later loads find a stored object instead of
            // rebuilding it.
            save(widgetDimensions);
        }
        return widgetDimensions;
    }
}
