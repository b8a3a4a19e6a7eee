/*
 * Shows a dialog with a name field and a URL field. Save passes both texts, as typed and possibly
 * empty, to the listener and then closes the dialog. The close button only dismisses, so the
 * listener never runs.
 */
package com.jalleVio.socialbuddy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** Asks for a link's name and URL and hands them to the listener on save. */
public class AddItemDialogBox extends Dialog {

    public interface AddItemClick {
        void onAddItemClick(String name, String url);
    }

    private final AddItemClick addItemClick;

    public AddItemDialogBox(Context context, AddItemClick addItemClick) {
        super(context);
        this.addItemClick = addItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_dialog);

        // Views are looked up only after setContentView, because before it findViewById returns
        // null.
        final EditText name = findViewById(R.id.item_name);
        final EditText url = findViewById(R.id.item_url);
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it gets the texts while the dialog is still
                // up. Any check of the URL is left to the listener.
                addItemClick.onAddItemClick(name.getText().toString(), url.getText().toString());
                dismiss();
            }
        });
        findViewById(R.id.cross_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, so nothing is added.
                dismiss();
            }
        });
    }
}
