/*
 * Base of the package's bindings: its constructor registers the root with the data binding
 * runtime, and subclasses add only view lookups after calling it.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What every hand-written binding shares: the layouts bind no variables, so there is nothing to
 * observe or execute.
 */
abstract class LayoutBinding extends ViewDataBinding {

    LayoutBinding(DataBindingComponent component, View root) {
        // Zero locally observed fields, consistent with onFieldChange always answering false.
        super(component, root, 0);
        // Tags the root with this binding so DataBindingUtil.getBinding on that view can return
        // it.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
