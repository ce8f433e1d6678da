/*
 * Declares an empty bottom-sheet dialog fragment that adds nothing to BottomSheetDialogFragment.
 */
package com.lemon.apairofdoctors.ui.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ShareTripartiteDialog extends BottomSheetDialogFragment {
}
