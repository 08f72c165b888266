/*
 * Common base for the post editor's card holders. It finds the text field and the optional sort
 * and delete icons, and it copies a PublishEntity's content into the text field on bind.
 * updateListeners reads the editable flag, so setEditable must run before it for the right set of
 * listeners to attach. Sort mode only tags the sort icon; normal mode tags the text field and the
 * delete icon with this holder and keeps entity.content in sync through EntityTextWatcher.
 */
package com.calbedor.community.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbedor.community.R;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.view.multikeyboard.MultiKeyboard;

public abstract class BaseCardHolder extends RecyclerView.ViewHolder implements PublishItemListener {

    public PublishEntity entity;

    public EditText textInput;

    public ImageView sortIcon;

    public ImageView deleteIcon;

    /**
     * True means sort mode, in which no text-editing listeners are attached.
     */
    public boolean editable;

    public BaseCardHolder(View itemView, boolean editable) {
        super(itemView);

        this.editable = editable;
        textInput = (EditText) itemView.findViewById(R.id.card_text);

        sortIcon = (ImageView) itemView.findViewById(R.id.card_sort);
        deleteIcon = (ImageView) itemView.findViewById(R.id.card_delete);
    }

    public void updateListeners() {
        if (editable) {
            attachSortListener();
        } else {
            attachListeners();
        }
    }

    public void bind(PublishEntity entity, int position) {
        this.entity = entity;

        // EntityTextWatcher writes into the entity set here, so bind has to run before text
        // changes are handled.
        textInput.setText(entity.content);
    }

    @Override
    public void onEditStart() {
    }

    @Override
    public void onEditEnd() {
    }

    public void onFocusMoved(int position) {
    }

    public void onFocusLeft(int position) {
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void attachKeyboard(MultiKeyboard multiKeyboard) {
        textInput.setOnTouchListener(multiKeyboard.getOnEditTextTouchListener());
    }

    protected void attachSortListener() {
        if (sortIcon != null) {
            // Tagging with the view's own id as key lets code holding only the view get back to
            // this holder.
            sortIcon.setTag(R.id.card_sort, this);
        }
    }

    protected void attachListeners() {
        textInput.setTag(R.id.card_text, this);
        textInput.addTextChangedListener(new EntityTextWatcher(this));

        if (deleteIcon != null) {
            deleteIcon.setTag(R.id.card_delete, this);
        }
    }
}
