// Stand-in for Material Components' FloatingActionButton (com.google.android.material), which is served but whose
// resources do not pass this build's aapt. The app only names the type (FabPreferenceBase.onFabAttached).
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.widget.ImageButton

open class FloatingActionButton(context: Context) : ImageButton(context)
