/*
 * Builds a DialogFragment's content from the subclass's createDialogView and calls its
 * onDismissDialog hook each time the dialog is dismissed.
 */
package ej.easyjoy.toolsoundtest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog whose content view a subclass builds in createDialogView; onDismissDialog runs when it
 * is dismissed.
 */
public abstract class BaseDialogBox extends DialogFragment {

    protected abstract View createDialogView(LayoutInflater inflater);

    protected void onDismissDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The container is not passed on, so createDialogView gets only the inflater.
        return createDialogView(inflater);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal handling runs before the hook.
        super.onDismiss(dialog);
        onDismissDialog();
    }
}
