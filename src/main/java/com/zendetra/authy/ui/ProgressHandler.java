/*
 * Describes something that can be shown, hidden and queried. AbstractProgressHandler implements
 * show and hide through setVisibility, leaving setVisibility and isVisible to subclasses.
 */
package com.zendetra.authy.ui;

public interface ProgressHandler {

    void show();

    void hide();

    void setVisibility(boolean show);

    boolean isVisible();

    abstract class AbstractProgressHandler implements ProgressHandler {

        @Override
        public void show() {
            setVisibility(true);
        }

        @Override
        public void hide() {
            setVisibility(false);
        }

    }

}
