// Stand-in for Animatoo (com.blogspot.atifsoftwares.animatoolib.Animatoo), which no Maven registry
// serves. The two transitions the app asks for, made with the platform's own animations. Called
// right after startActivity/finish/onBackPressed, as with the library; a Context that is not an
// Activity (or null, from Fragment.context) has no window transition to set.
package com.blogspot.atifsoftwares.animatoolib

import android.app.Activity
import android.content.Context

object Animatoo {

    @JvmStatic
    fun animateSplit(context: Context?) {
        (context as? Activity)?.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    @JvmStatic
    fun animateFade(context: Context?) {
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
