/*
 * bind stores the root view, then calls the subclass's bindMenu; ViewHolder.view looks ids up
 * under that root, so it needs bind first.
 */
package com.caldazo.avengers.presenter;

import android.view.View;

import com.caldazo.avengers.model.MarvelModel;

public abstract class BasePresenter {
    protected ViewHolder holder = new ViewHolder();
    private View root;

    public void bind(View root, MarvelModel model) {
        this.root = root;
        bindMenu(model);
    }

    protected abstract void bindMenu(MarvelModel model);

    public class ViewHolder {
        public View view(int id) {
            return root.findViewById(id);
        }
    }
}
