// Stand-in for the view properties that the kotlin-android-extensions compiler plugin (gone in
// Kotlin 2) generated for layout activity_profile_update: Activity.<id> = findViewById(R.id.<id>),
// typed as the layout's tag. Only the ids ProfileUpdateActivity reaches through this import.
package kotlinx.android.synthetic.main.activity_profile_update

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvetia.devbariacollege.R

val Activity.recycleview_profile: RecyclerView get() = findViewById(R.id.recycleview_profile)
val Activity.imagePicker_profile: ImageView get() = findViewById(R.id.imagePicker_profile)
val Activity.submit_profile: TextView get() = findViewById(R.id.submit_profile)
val Activity.et_profile_name: EditText get() = findViewById(R.id.et_profile_name)
val Activity.et_profile_email: EditText get() = findViewById(R.id.et_profile_email)
val Activity.et_profile_dob: EditText get() = findViewById(R.id.et_profile_dob)
val Activity.et_profile_mobile: EditText get() = findViewById(R.id.et_profile_mobile)
val Activity.et_profile_password: EditText get() = findViewById(R.id.et_profile_password)
