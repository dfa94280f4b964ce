// Stand-in for androidx.viewbinding's ViewBinding, which no registry here serves: its one member.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    fun getRoot(): View
}
