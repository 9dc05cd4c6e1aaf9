// Stand-in for the view properties that the kotlin-android-extensions compiler plugin (gone in
// Kotlin 2) generated for layout activity_staff_add_gallery: Activity.<id> =
// findViewById(R.id.<id>), typed as the layout's tag. Only the ids StaffAddGalleryActivity reaches
// through this import.
package kotlinx.android.synthetic.main.activity_staff_add_gallery

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvetia.devbariacollege.R

val Activity.recyclerViewImage_gallery: RecyclerView get() = findViewById(R.id.recyclerViewImage_gallery)
val Activity.imagePicker_gallery: ImageView get() = findViewById(R.id.imagePicker_gallery)
val Activity.submit_gallery: TextView get() = findViewById(R.id.submit_gallery)
val Activity.et_image_gallery_title: EditText get() = findViewById(R.id.et_image_gallery_title)
