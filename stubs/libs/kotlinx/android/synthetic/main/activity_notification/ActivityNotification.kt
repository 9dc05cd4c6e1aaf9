// Stand-in for the view properties that the kotlin-android-extensions compiler plugin (gone in
// Kotlin 2) generated for layout activity_notification: Activity.<id> = findViewById(R.id.<id>),
// typed as the layout's tag. Only the ids NotificationActivity reaches through this import.
package kotlinx.android.synthetic.main.activity_notification

import android.app.Activity
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.galvetia.devbariacollege.R

val Activity.rv_notificationlist: ShimmerRecyclerView get() = findViewById(R.id.rv_notificationlist)
