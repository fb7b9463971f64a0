/*
 * Shows a one-tap list dialog built from the title and choices passed to newInstance, and reports
 * the zero-based index of the tapped choice to the listener.
 */
package com.belvaza.dialogs;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class SelectChoiceDialog extends DialogFragment {

  public interface OnChoiceDialogListener { void onChoiceSelected(int position); }

  private String title;
  private String[] choices;
  private OnChoiceDialogListener listener;

  public static SelectChoiceDialog newInstance(String title, String... choices) {
    SelectChoiceDialog dialog = new SelectChoiceDialog();
    dialog.title = title;
    dialog.choices = choices;
    return dialog;
  }

  public void setOnChoiceDialogListener(OnChoiceDialogListener listener) { this.listener = listener; }

  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    // The listener is called without a null check, so it must be set before an item can be tapped.
    return new AlertDialog.Builder(getActivity()).setTitle(title)
        .setItems(choices, (dialog, which) -> listener.onChoiceSelected(which)).create();
  }
}
