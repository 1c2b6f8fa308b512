package com.zendetra.authy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base class for any view that has some internal views that need to be inflated
 * with some data. Just use the annotation Resource to annotate the views.
 */
public abstract class DataView extends LinearLayout {

    public DataView(Context context) {
        super(context);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates a layout id using this view as parent, and invokes inflateResources()
     *
     * @param layoutId The id of the layout to inflate
     */
    public void inflate(int layoutId) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate(layoutId, inflater);
    }

    /**
     * Inflates a layout id using this view as parent, and invokes inflateResources()
     *
     * @param layoutId The id of the layout to inflate
     * @param inflater The layout inflater to use
     */
    public void inflate(int layoutId, LayoutInflater inflater) {
        // attachToRoot is true, so the layout's views become children of this view.
        // inflateResources must run afterwards because it looks them up by id among those
        // children.
        inflater.inflate(layoutId, this, true);
        inflateResources();
    }

    /**
     * Inspects the declared fields and methods of this class for annotations. Fields annotated
     * with Resource get the view with that id assigned; methods annotated with OnClick are
     * invoked when the view with that id is clicked.
     */
    public void inflateResources() {
        // getDeclaredFields covers only the concrete subclass. Annotated fields declared in an
        // intermediate superclass are not filled.
        Field[] fields = getClass().getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);

            if (field.isAnnotationPresent(Resource.class) && field.getAnnotation(Resource.class) != null) {
                // Here we're sure there is an annotation @Resource(id)
                Resource res = field.getAnnotation(Resource.class);
                int id = res.value();
                // If the layout has no view with this id, the field is set to null rather than
                // failing here.
                View view = find(id);

                try {
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("IllegalAccesException thrown when trying to inflate resource " + field.getName() + " with id " + id, e);
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("IllegalArgumentException thrown when trying to inflate resource " + field.getName() + " with view: " + view , e);
                }
            }
        }

        Method[] methods = getClass().getDeclaredMethods();

        for (final Method method : methods) {
            method.setAccessible(true);
            if (method.isAnnotationPresent(OnClick.class)) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                // Annotated methods must take no parameters, because invoke is called with none.
                // Any failure on click, including one thrown by the method itself, surfaces as
                // IllegalStateException.
                int id = onClick.value();

                // The id must exist in the inflated layout. Otherwise findViewById returns null
                // and setting the listener throws.
                View view = findViewById(id);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            method.invoke(DataView.this);
                        } catch (Exception e) {
                            throw new IllegalStateException("Error when calling onClick for method " + method.getName(), e);
                        }
                    }
                });

            }
        }
    }

    /**
     * This is an unchecked cast to the caller's expected type. A mismatch fails with
     * ClassCastException where the result is assigned.
     */
    public <V extends View> V find(int id) {
        return (V) findViewById(id);
    }

    /**
     * Runtime retention is required so the reflection in inflateResources can see these
     * annotations.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Resource {

        int value();

    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface OnClick {

        int value();

    }
}
