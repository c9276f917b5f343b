/*
 * Shows long Android toast messages through one lazily created shared instance, which uses the
 * context last passed to SetContext.
 */
package com.unity3d.unity3dtoast;

import android.content.Context;
import android.widget.Toast;

public class Unity3dToast {
    private static Unity3dToast instance = null;

    private Context context;

    public void ShowPopup(String msg) {
        Toast.makeText(
                this.context,
                msg,
                Toast.LENGTH_LONG
        ).show();
    }

    static public Unity3dToast GetInstance() {
        if (Unity3dToast.instance == null)
            Unity3dToast.instance = new Unity3dToast();

        return Unity3dToast.instance;
    }

    public void SetContext(Context newContext) {
        // Replaces any earlier context; every later ShowPopup call on the shared instance uses
        // this reference.
        this.context = newContext;
    }
}
