// Stand-in for tvbarthel's BlurDialogFragment: a DialogFragment with the blur hooks; the background is dimmed or left clear, not blurred.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class BlurDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && !isDimmingEnable()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected boolean isRenderScriptEnable() {
        return false;
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }
}
